/*
 * Sends member requests through one lazily created instance: a paged list of focused members, a
 * paged goods list, and focus add and remove calls. Every method swaps a null body for an empty
 * SafeJsonObject and wraps the body text with base parameters from the context. Each then hands
 * the request to send together with the caller's callback. The paged methods put pageindex and
 * pagesize before the body is serialized.
 */
package com.veltarex.hera.share.dr._find;

import android.content.Context;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;
import com.veltarex.service.dr.UP;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

public class UPXieYou extends UP {
    private UPXieYou() {
    }

    private static volatile UPXieYou instance = null;

    public static UPXieYou getInstance() {
        if (instance == null) {
            synchronized (UPXieYou.class) {
                if (instance == null) {
                    // Only reached by the first caller through the lock; later calls return the
                    // stored instance without locking.
                    instance = new UPXieYou();
                }
            }
        }
        return instance;
    }


    public void getXieYoulist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<FindXieYouListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        // e.g. pageIndex 1 and pageSize 10 are put as "1" and "10"; they must precede
        // body.toString() to be sent.
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        HttpRequest d = getRequestData("my/focus/member/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

    public void getXieYouGoodslist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<FindXieYouGoodsListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        HttpRequest d = getRequestData("goods/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

    public void doFocusXieYou(final Context context, SafeJsonObject body,
                          GsonCallBack<BaseBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        // The body goes out unchanged, so the member to focus comes only from what the caller put
        // in it.
        HttpRequest d = getRequestData("my/focus/member/add",
                getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }


    public void doUnFocusXieYou(final Context context, SafeJsonObject body,
                                GsonCallBack<BaseBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        HttpRequest d = getRequestData("my/focus/member/del",
                getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

}
