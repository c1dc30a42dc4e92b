// Stand-in for ShareSDK's ShareSDK: one Platform per known name, and the accounts (set by tests with setAccount) that showUser signs in with.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();
    private static final Map<String, PlatformDb> ACCOUNTS = new HashMap<String, PlatformDb>();

    /** Nothing to load: the platforms are made on first use. */
    public static void initSDK(Context context) {
    }

    /** Null for a name the stand-in does not know. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (ShortMessage.NAME.equals(name)) {
                platform = new ShortMessage();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The stand-in keeps no usage events. */
    public static void logDemoEvent(int event, Platform platform) {
    }

    /**
     * Sets the account signed in on a platform's side (gender "m" or "f"), which showUser then
     * signs in with a fresh token; a null userId forgets it.
     */
    public static synchronized void setAccount(String platformName, String userId, String userName,
                                               String userIcon, String userGender) {
        if (userId == null) {
            ACCOUNTS.remove(platformName);
        } else {
            ACCOUNTS.put(platformName, new PlatformDb(platformName, userId, userName, userIcon, userGender,
                    UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        }
    }

    static synchronized PlatformDb account(String platformName) {
        return ACCOUNTS.get(platformName);
    }
}
