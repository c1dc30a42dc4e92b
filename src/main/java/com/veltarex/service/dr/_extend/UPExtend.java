/*
 * Lazily created singleton that requests info for a user id. The uid goes into a JSON body, the
 * base headers are added, and the result comes back asynchronously as a GetInfoBean through the
 * callback, with no login wait.
 */
package com.veltarex.service.dr._extend;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.ghttp.RequestParams;
import g.api.tools.ghttp.SafeJsonObject;

public class UPExtend extends UP {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile UPExtend instance = null;

    private UPExtend() {
    }

    public static UPExtend getInstance() {
        if (instance == null) {
            synchronized (UPExtend.class) {
                if (instance == null) {
                    instance = new UPExtend();
                }
            }
        }
        return instance;
    }

    public void getinfo(Context context, String uid, final GsonCallBack<GetInfoBean> callback) {
        final SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("uid", uid);
        RequestParams params = getBaseParams(context);
        params = getJsonContentParams(params, jsonObject.toString());
        send(getRequestData("extend/getinfo", params), callback);
    }
}
