/*
 * Sends the shared random-code requests through the inherited UP helpers from one lazily created
 * instance: a text code sent to a phone, the check of that code, and creation of an image code.
 * Each method puts its arguments into a JSON body and adds base parameters taken from the
 * callback's Context. The reply goes to that callback, so a null callback fails before anything is
 * sent.
 */
package com.veltarex.service.dr._random;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.ghttp.SafeJsonObject;

/**
 * 公共随机验证码：
 */
public class UPRandom extends UP {
    /**
     * volatile and the locked second check together keep a single instance across threads.
     */
    private static volatile UPRandom instance = null;

    private UPRandom() {
    }

    public static UPRandom getInstance() {

        if (instance == null) {
            synchronized (UPRandom.class) {
                if (instance == null)
                    instance = new UPRandom();
            }
        }
        return instance;
    }

    public void textcode_send(String phone, GsonCallBack<JsonElementBean> callback) {
        SafeJsonObject json = new SafeJsonObject();
        json.put("address", phone);
        send(getRequestData("random/textcode/send", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);
    }

    public void textcode_verify(String phone,String sessionid,String code,GsonCallBack<JsonElementBean> callback){
        SafeJsonObject json = new SafeJsonObject();
        json.put("address", phone);
        json.put("randcodessionid", sessionid);
        json.put("randcode", code);
        send(getRequestData("random/textcode/verify", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);
    }

    public void imagecode_create(GsonCallBack<ImageCodeBean> callback) {

        SafeJsonObject json = new SafeJsonObject();
        // The JSON body is empty, so nothing from the caller but the callback's Context is added.
        send(getRequestData("random/imagecode/create", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);
    }

}
