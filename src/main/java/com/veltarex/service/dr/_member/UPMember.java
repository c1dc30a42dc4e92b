/*
 * Builds and dispatches member-account requests: registration, login and token refresh, logout,
 * email and phone binding and change, password set and recovery, security questions, third-party
 * accounts, profile and address book. Each method fills a SafeJsonObject, serializes it, merges it
 * with getBaseParams of the callback's context through getJsonContentParams, wraps that with
 * getRequestData under a member/ path and hands it to send with the callback. A few methods take
 * an already serialized content string and skip the JSON step. The staged flows are separate calls
 * whose later steps take session id strings from the caller; apart from the singleton itself, no
 * state is kept between calls.
 */
package com.veltarex.service.dr._member;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.PwdCipher;
import g.api.tools.ghttp.HttpRequest;
import g.api.tools.ghttp.SafeJsonObject;

import java.util.Map;

public class UPMember extends UP {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static UPMember instance = null;
    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private UPMember() {
        super();
    }
    /**
     * Creates the single instance lazily; the outer null check skips locking once it exists, and
     * the inner one stops two threads that both saw null from each building one.
     */
    public static UPMember getInstance() {
        if (instance == null) {
            synchronized (UPMember.class) {
                if (instance == null) {
                    instance = new UPMember();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the check only when GenericTypeUtils.isPhone accepts name, and returns whether it
     * sent; for a rejected name nothing is sent, the callback is never used and false comes back,
     * so the caller must report that case itself.
     */
    public boolean IsIdAllowUsed(String name, GsonCallBack<JsonElementBean> callBack) {
        boolean validate = false;
        if (GenericTypeUtils.isPhone(name)) {
            SafeJsonObject json = new SafeJsonObject();
            json.put("id", name);
            json.put("type", "3");
            String content = json.toString();
            // Request pattern repeated below: base params from the callback's context plus the
            // JSON body, wrapped for the given member/ path and sent with the callback.
            HttpRequest request = getRequestData("member/IsIdAllowUsed", getJsonContentParams(getBaseParams(callBack.getContext()), content));
            send(request, callBack);
            validate = true;
        }
        return validate;
    }

    /**
     * Encrypts the password first; if PwdCipher.encrypt throws, the method returns before anything
     * is sent, so the callback is never invoked.
     */
    public void register(String account, String sessionId, String imageCode, String pwd, String fromCode, GsonCallBack<JsonElementBean> callBack) {
        String pwdEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        try {
            pwdEncode = PwdCipher.encrypt(pwd);
        } catch (Exception e) {
            return;
        }
        json.put("pwd", pwdEncode);
        // Accounts that isPhone accepts use the phone_ keys; every other value goes under the
        // email_ keys without any further format check.
        if (GenericTypeUtils.isPhone(account)) {
            json.put("phone", account);
            json.put("phone_randsessionid", sessionId);
            json.put("phone_randcode", imageCode);
        } else {
            json.put("email", account);
            json.put("email_randsessionid", sessionId);
            json.put("email_randcode", imageCode);
        }
        json.put("fromcode", fromCode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/register", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * id is put before encryption, but if encryption throws the whole object is dropped and
     * nothing is sent.
     */
    public void login(String account, String pwd, String imageCodeSessionId, String imageCode, GsonCallBack<JsonElementBean> callBack) {
        String pwdEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        json.put("id", account);
        try {
            pwdEncode = PwdCipher.encrypt(pwd);
        } catch (Exception e) {
            return;
        }
        json.put("pwd", pwdEncode);
        // The captcha fields go in only when both values are non-null; if either is null both are
        // left out, so (sid, null) sends just id and pwd.
        if (imageCodeSessionId != null && imageCode != null) {
            json.put("randimagesessionid", imageCodeSessionId);
            json.put("randimagecode", imageCode);
        }
        String content = json.toString();
        HttpRequest request = getRequestData("member/login", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Sends both tokens exactly as the caller passes them; unlike logout, it reads no stored login
     * data itself.
     */
    public void loginrefresh(String oldToken, String refreshToken, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("oldtoken", oldToken);
        json.put("reftoken", refreshToken);
        String content = json.toString();
        HttpRequest request = getRequestData("member/loginrefresh", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Takes the token from ServiceUtil.getLoginData for this context rather than from a parameter,
     * and passes null to send in place of a callback, so this method gives the caller no way to
     * see the response.
     */
    public void logout(Context context) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("losttoken", ServiceUtil.getLoginData(context).utoken);
        String content = json.toString();
        HttpRequest request = getRequestData("member/logout", getJsonContentParams(getBaseParams(context), content));
        send(request, null);
    }

    /**
     * Checks the account with isEmail or isPhone according to the flag, sends to EmailBindSetp1 or
     * PhoneBindSetp1 only on a match, and returns whether it sent; e.g. isEmail false with an
     * address only isEmail accepts returns false and sends nothing.
     */
    public boolean EmailOrPhoneBindSetp1(String account, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        boolean validate = false;
        if (isEmail) {
            if (GenericTypeUtils.isEmail(account)) {
                validate = true;
            }
        } else {
            if (GenericTypeUtils.isPhone(account)) {
                validate = true;
            }
        }
        if (validate) {
            SafeJsonObject json = new SafeJsonObject();
            // mark is reused: first as the JSON key for the account, then reassigned to the
            // endpoint path.
            String mark = isEmail ? "email" : "phone";
            json.put(mark, account);
            String content = json.toString();
            mark = isEmail ? "member/EmailBindSetp1" : "member/PhoneBindSetp1";
            HttpRequest request = getRequestData(mark, getJsonContentParams(getBaseParams(callBack.getContext()), content));
            // true is passed here and in the other bind, change, AuthBy, address, QuestionSetup,
            // pwdupdate, pwdfirstset and updateheader calls; the remaining methods use the
            // two-argument send.
            send(true, request, callBack);
        }
        return validate;
    }

    /**
     * Second binding step; unlike step 1 it runs no format check. Its keys have no underscore
     * (emailrandsessionid), unlike register's email_randsessionid, so the two key sets cannot be
     * swapped.
     */
    public void EmailOrPhoneBindSetp2(String account, String sessionId, String imageCode, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String accountKey = isEmail ? "email" : "phone";
        String sessionIdKey = isEmail ? "emailrandsessionid" : "phonerandsessionid";
        String imageCodeKey = isEmail ? "emailrandcode" : "phonerandcode";
        json.put(accountKey, account);
        json.put(sessionIdKey, sessionId);
        json.put(imageCodeKey, imageCode);
        String content = json.toString();
        String path = isEmail ? "member/EmailBindSetp2" : "member/PhoneBindSetp2";
        HttpRequest request = getRequestData(path, getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Sends an empty JSON object; the callback is typed to SecurityBean, whose result list holds
     * the question entries.
     */
    public void questionList(GsonCallBack<SecurityBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String content = json.toString();
        HttpRequest request = getRequestData("member/questionList", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * content is sent unchanged as the body, so the caller must supply already serialized JSON;
     * nothing here checks it.
     */
    public void QuestionSetup(String content, GsonCallBack<JsonElementBean> callBack) {
        HttpRequest request = getRequestData("member/QuestionSetup", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Same check-then-send rule as EmailOrPhoneBindSetp1, returning false without sending when the
     * format check fails; sessionId is sent as authresultsessionid beside the new address under
     * newemail or newphone.
     */
    public boolean EmailOrPhoneChangeStep1(String account, String sessionId, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        boolean validate = false;
        if (isEmail) {
            if (GenericTypeUtils.isEmail(account)) {
                validate = true;
            }
        } else {
            if (GenericTypeUtils.isPhone(account)) {
                validate = true;
            }
        }
        if (validate) {
            SafeJsonObject json = new SafeJsonObject();
            String accountKey = isEmail ? "newemail" : "newphone";
            json.put("authresultsessionid", sessionId);
            json.put(accountKey, account);
            String content = json.toString();
            String path = isEmail ? "member/EmailChangeStep1" : "member/PhoneChangeStep1";
            HttpRequest request = getRequestData(path, getJsonContentParams(getBaseParams(callBack.getContext()), content));
            send(true, request, callBack);
        }
        return validate;
    }

    /**
     * authSessionId fills authresultsessionid as in step 1, while sessionId and imageCode fill the
     * new-prefixed rand keys; this step runs no format check.
     */
    public void EmailOrPhoneChangeStep2(String authSessionId, String account, String sessionId, String imageCode, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String accountKey = isEmail ? "newemail" : "newphone";
        String sessionIdKey = isEmail ? "newemailrandsessionid" : "newphonerandsessionid";
        String imageCodeKey = isEmail ? "newemailrandcode" : "newphonerandcode";
        json.put("authresultsessionid", authSessionId);
        json.put(accountKey, account);
        json.put(sessionIdKey, sessionId);
        json.put(imageCodeKey, imageCode);
        String content = json.toString();
        String path = isEmail ? "member/EmailChangeStep2" : "member/PhoneChangeStep2";
        HttpRequest request = getRequestData(path, getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Both passwords are encrypted inside one try, so if either throws nothing is put or sent and
     * the callback is never called.
     */
    public void pwdupdate(String pwdOld, String pwdNew, GsonCallBack<JsonElementBean> callBack) {
        String pwdOldEncode = "";
        String pwdNewEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        try {
            pwdOldEncode = PwdCipher.encrypt(pwdOld);
            pwdNewEncode = PwdCipher.encrypt(pwdNew);
        } catch (Exception e) {
            return;
        }
        json.put("pwdold", pwdOldEncode);
        json.put("pwdnew", pwdNewEncode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/pwdupdate", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Same encrypt-or-return pattern, with the single password under the key pwd.
     */
    public void pwdfirstset(String pwd, GsonCallBack<JsonElementBean> callBack) {
        String pwdEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        try {
            pwdEncode = PwdCipher.encrypt(pwd);
        } catch (Exception e) {
            return;
        }
        json.put("pwd", pwdEncode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/pwdfirstset", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * The reset session id is put before encryption; if encryption throws, that object is
     * discarded and nothing is sent. The new password goes under pwdnew, not the newpwd key that
     * PwdFindSetp3 uses.
     */
    public void pwdreset(String sessionId, String pwd, GsonCallBack<JsonElementBean> callBack) {
        String pwdEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        json.put("user_resetpwd_sessionid", sessionId);
        try {
            pwdEncode = PwdCipher.encrypt(pwd);
        } catch (Exception e) {
            return;
        }
        json.put("pwdnew", pwdEncode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/pwdreset", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Tests isEmail before isPhone: an account isEmail accepts gets "2" even if isPhone would too,
     * one only isPhone accepts gets "3", and anything else keeps the default "1".
     */
    public void PwdFindSetp1(String account, String imageCodeSessionId, String imageCode, GsonCallBack<PasswordFindBean> callback) {
        String type = "1";
        if (GenericTypeUtils.isEmail(account)) {
            type = "2";
        } else if (GenericTypeUtils.isPhone(account)) {
            type = "3";
        }
        SafeJsonObject json = new SafeJsonObject();
        json.put("id", account);
        json.put("type", type);// 1=知道用户名，2=知道用户邮箱，3=知道用户手机号
        json.put("randimagesessionid", imageCodeSessionId);
        json.put("randimagecode", imageCode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/PwdFindSetp1", getJsonContentParams(getBaseParams(callback.getContext()), content));
        send(request, callback);
    }

    public void PwdFindSetp2_Auth_EmailPhone_1(String account, String imageCodeSessionId, String imageCode, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        // mode is "2" when isEmail is true and "1" otherwise, numbers that do not match the type
        // values PwdFindSetp1 sends.
        json.put("mode", isEmail ? "2" : "1");
        json.put("id", account);
        json.put("randimagesessionid", imageCodeSessionId);
        json.put("randimagecode", imageCode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/PwdFindSetp2_Auth_EmailPhone_1", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Same mode rule as step 1, but sessionId and imageCode go under randsessionid and randcode
     * rather than the randimage keys of step 1.
     */
    public void PwdFindSetp2_Auth_EmailPhone_2(String account, String sessionId, String imageCode, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("mode", isEmail ? "2" : "1");
        json.put("id", account);
        json.put("randsessionid", sessionId);
        json.put("randcode", imageCode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/PwdFindSetp2_Auth_EmailPhone_2", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * questionCount is sent as the string field number, so 3 becomes "3"; the callback is typed to
     * SecurityBean.
     */
    public void PwdFindSetp2_Auth_Question_1(String account, String imageCodeSessionId, String imageCode, int questionCount, GsonCallBack<SecurityBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("id", account);
        json.put("randimagesessionid", imageCodeSessionId);
        json.put("randimagecode", imageCode);
        json.put("number", questionCount + "");
        String content = json.toString();
        HttpRequest request = getRequestData("member/PwdFindSetp2_Auth_Question_1", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Like QuestionSetup, content is the full prebuilt JSON body and is sent unchanged.
     */
    public void PwdFindSetp2_Auth_Question_2(String content, GsonCallBack<JsonElementBean> callBack) {
        HttpRequest request = getRequestData("member/PwdFindSetp2_Auth_Question_2", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Encrypts first and returns before any field is put if that fails; sessionId travels as
     * authresultsessionid together with the account id.
     */
    public void PwdFindSetp3(String account, String sessionId, String pwd, GsonCallBack<JsonElementBean> callBack) {
        String pwdEncode = "";
        SafeJsonObject json = new SafeJsonObject();
        try {
            pwdEncode = PwdCipher.encrypt(pwd);
        } catch (Exception e) {
            return;
        }
        json.put("newpwd", pwdEncode);
        json.put("id", account);
        json.put("authresultsessionid", sessionId);
        String content = json.toString();
        HttpRequest request = getRequestData("member/PwdFindSetp3", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Only the path depends on isEmail; the body is always an empty JSON object.
     */
    public void AuthByEmailOrPhoneStep1(boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String content = json.toString();
        String path = isEmail ? "member/AuthByEmailStep1" : "member/AuthByPhoneStep1";
        HttpRequest request = getRequestData(path, getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Sends the session id and code under email- or phone-prefixed keys, the same ones
     * EmailOrPhoneBindSetp2 uses, to AuthByEmailStep2 or AuthByPhoneStep2.
     */
    public void AuthByEmailOrPhoneStep2(String sessionId, String imageCode, boolean isEmail, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String sessionIdKey = isEmail ? "emailrandsessionid" : "phonerandsessionid";
        String imageCodeKey = isEmail ? "emailrandcode" : "phonerandcode";
        json.put(sessionIdKey, sessionId);
        json.put(imageCodeKey, imageCode);
        String content = json.toString();
        String path = isEmail ? "member/AuthByEmailStep2" : "member/AuthByPhoneStep2";
        HttpRequest request = getRequestData(path, getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * number is sent as a string, so 2 becomes "2"; the callback is typed to SecurityBean.
     */
    public void AuthByQuestionStep1(int number, GsonCallBack<SecurityBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("number", number + "");
        String content = json.toString();
        HttpRequest request = getRequestData("member/AuthByQuestionStep1", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * content must already be serialized JSON; it is sent unchanged.
     */
    public void AuthByQuestionStep2(String content, GsonCallBack<JsonElementBean> callBack) {
        HttpRequest request = getRequestData("member/AuthByQuestionStep2", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * uid goes under aliasid and type is turned into a string for aliastype, so 1 becomes "1".
     */
    public void loginthird(String uid, int type, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("aliasid", uid);
        json.put("aliastype", type + "");
        String content = json.toString();
        HttpRequest request = getRequestData("member/loginthird", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * Integer arguments are turned into strings with + "", so aliasType 2 becomes "2"; the int
     * number is sent under the key sex.
     */
    public void registerthird(String uniqueID, int aliasType, String userName, String nickName, int number, String birthday, String headPic, String fromCode, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("aliasid", uniqueID);
        json.put("aliastype", aliasType + "");
        json.put("uname", userName);
        json.put("unickname", nickName);
        json.put("sex", number + "");
        json.put("birthday", birthday);
        json.put("headerurl", headPic);
        json.put("fromcode", fromCode);
        String content = json.toString();
        HttpRequest request = getRequestData("member/registerthird", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    /**
     * The photo path is passed through GenericTypeUtils.toBase64 and the result is sent as the
     * single field photo.
     */
    public void updateheader(String photoPath, final GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("photo", GenericTypeUtils.toBase64(photoPath));
        String content = json.toString();
        HttpRequest request = getRequestData("member/updateheader", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * Copies every map entry as a top-level string field; a null map sends an empty JSON object.
     */
    public void update(Map<String, String> map, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        if (map != null) {
            for (String key : map.keySet()) {
                json.put(key, map.get(key));
            }
        }
        String content = json.toString();
        HttpRequest request = getRequestData("member/update", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

    public void AddressList(GsonCallBack<AddressBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        String content = json.toString();
        HttpRequest request = getRequestData("member/AddressList", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * lat and lng are turned into strings by concatenation, so 31.25 becomes "31.25"; the address
     * text goes under the key adress.
     */
    public void AddressAdd(String uname, String phone, String region, String adress, String zipcode, double lat, double lng, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("uname", uname);
        json.put("phone", phone);
        json.put("region", region);
        json.put("adress", adress);
        json.put("zipcode", zipcode);
        json.put("lat", lat + "");
        json.put("lng", lng + "");
        String content = json.toString();
        HttpRequest request = getRequestData("member/AddressAdd", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * addressid is put first, then the map entries are copied as in update; a null map sends only
     * the id.
     */
    public void AddressUpdate(int ddressId, Map<String, String> map, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("addressid", ddressId + "");
        if (map != null) {
            for (String key : map.keySet()) {
                json.put(key, map.get(key));
            }
        }
        String content = json.toString();
        HttpRequest request = getRequestData("member/AddressUpdate", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    public void AddressDelete(int addressId, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject json = new SafeJsonObject();
        // The int id is sent as a string, so 12 becomes "12".
        json.put("addressid", addressId + "");
        String content = json.toString();
        HttpRequest request = getRequestData("member/AddressDelete", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(true, request, callBack);
    }

    /**
     * The callback is typed to HomeInfoBean, so the response is expected to fit its nested result
     * fields.
     */
    public void homeinfo(String uid,GsonCallBack<HomeInfoBean> callBack){
        SafeJsonObject json = new SafeJsonObject();
        json.put("uid", uid);
        String content = json.toString();
        HttpRequest request = getRequestData("member/homeinfo", getJsonContentParams(getBaseParams(callBack.getContext()), content));
        send(request, callBack);
    }

}
