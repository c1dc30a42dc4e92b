/*
 * Serializable record of login data: tokens, account identity, binding and password flags, profile
 * fields, plus a nested ext object.
 */
package com.veltarex.service.dr._member;

import java.io.Serializable;

public class LoginResultBean implements Serializable {

    public String utoken;
    public String uid;
    public String uname;
    public String unickname;
    public String ucode;
    public boolean havepaypwd;
    public boolean havequestion;
    public boolean havebindmail;
    public String cardid;
    public String email;
    public String phone;
    public boolean havebindphone;
    /**
     * reftoken has the same name as the key UPMember.loginrefresh sends the refresh token under.
     */
    public String reftoken;
    public String sex;
    public boolean haveloginpwd;
    public long timelife;
    public long timelogin;
    public String im;
    public String urole;
    public LoginResultExtBean ext;
    public String birthday;
    public String header;
    public String thirdPlatformName;

    /**
     * Nested extra settings, itself Serializable so the whole LoginResultBean graph can be
     * serialized.
     */
    public static class LoginResultExtBean implements Serializable {

        public boolean push_comment;
        public String sigin;
        public String mycode;
        public String sex;
        public boolean push_order;
    }

}
