/*
 * Sends the paged activity list request through one lazily created instance. getActivitylist adds
 * page fields to the body, wraps it with base parameters from the context, and passes the request
 * to send, with the reply typed as FindActivityListBean.
 */
package com.veltarex.hera.share.dr._find;

import android.content.Context;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;
import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

public class UPActivity extends UP {
    private UPActivity() {
    }

    private static volatile UPActivity instance = null;

    public static UPActivity getInstance() {
        if (instance == null) {
            synchronized (UPActivity.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new UPActivity();
                }
            }
        }
        return instance;
    }


    public void getActivitylist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<FindActivityListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        HttpRequest d = getRequestData("activity/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

}
