/*
 * Sends landmark requests through one lazily created instance: two paged lists, one of focused
 * landmarks and one of goods, and focus add and remove calls. Every method replaces a null body
 * with an empty SafeJsonObject, serializes it, wraps it with base parameters from the context and
 * passes the built request to send with the caller's callback. The paged methods add pageindex and
 * pagesize first.
 */
package com.veltarex.hera.share.dr._find;

import android.content.Context;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;
import com.veltarex.service.dr.UP;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

public class UPLandMark extends UP {
    private UPLandMark() {
    }

    private static volatile UPLandMark instance = null;

    public static UPLandMark getInstance() {
        if (instance == null) {
            synchronized (UPLandMark.class) {
                if (instance == null) {
                    instance = new UPLandMark();
                }
            }
        }
        return instance;
    }


    public void getLandMarklist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<FindLandMarkListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        // Page numbers go in as strings, e.g. pageIndex 3 is put as "3"; they are added before
        // body.toString() so they end up in the sent text.
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        HttpRequest d = getRequestData("my/focus/landmark/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

    public void getLandMarkGoodslist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<FindLandMarkGoodsListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        // Other goods requests use the same goods/list path, so beyond paging and the context's
        // base parameters the caller's body is all that differs.
        HttpRequest d = getRequestData("goods/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

    public void doFocusLandMark(final Context context, SafeJsonObject body,
                          GsonCallBack<BaseBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        // No paging here: the body is sent exactly as given, so the landmark to focus must be
        // named by the caller.
        HttpRequest d = getRequestData("my/focus/landmark/add",
                getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }


    public void doUnFocusLandMark(final Context context, SafeJsonObject body,
                                GsonCallBack<BaseBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        HttpRequest d = getRequestData("my/focus/landmark/del",
                getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

}
