package g.api.tools;

import java.security.MessageDigest;

/**
 * Passwords leave the app only as this digest: the lowercase hex MD5 of their UTF-8 bytes.
 */
public class PwdCipher {

    public static String encrypt(String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
