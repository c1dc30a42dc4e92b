/*
 * Singleton request helper for order endpoints. goodslist writes the paging values into a JSON
 * body, merges it with the base parameters from the inherited helpers, targets order/goodslist and
 * hands the parsed GoodsListBean to the callback.
 */
package com.veltarex.hera.share.dr._order;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;

public class UPOrder extends UP {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to every thread.
     */
    private static volatile UPOrder instance = null;

    private UPOrder() {
    }

    public static UPOrder getInstance() {
        if (instance == null) {
            synchronized (UPOrder.class) {
                if (instance == null)
                    instance = new UPOrder();
            }
        }
        return instance;
    }

    // 物品列表
    public void goodslist(Context context, int currentPageIndex, int pageSizeNumber, SafeJsonObject otherParams, GsonCallBack<GoodsListBean> callBack) {
        // The caller's otherParams object is reused and changed: pageindex and pagesize are
        // written into it as strings, overwriting same-named keys, so page 2 with size 20 sends
        // "2" and "20"; null gives a fresh object.
        SafeJsonObject jp = otherParams == null ? new SafeJsonObject() : otherParams;
        jp.put("pageindex", currentPageIndex + "");
        jp.put("pagesize", pageSizeNumber + "");
        HttpRequest url = getRequestData("order/goodslist", getJsonContentParams(getBaseParams(context), jp.toString()));
        send(url, callBack);
    }
}
