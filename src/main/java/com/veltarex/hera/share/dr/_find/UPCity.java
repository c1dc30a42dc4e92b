/*
 * Sends the paged city goods list request to goods/list through one shared instance, built on the
 * first getInstance call; the reply is typed as ListBean.
 */
package com.veltarex.hera.share.dr._find;

import android.content.Context;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

public class UPCity extends UP {
    private UPCity() {
    }

    /**
     * volatile stops a thread from seeing the reference before the constructor's writes are
     * visible, which the unlocked first check in getInstance relies on.
     */
    private static volatile UPCity instance = null;

    public static UPCity getInstance() {
        if (instance == null) {
            synchronized (UPCity.class) {
                if (instance == null) {
                    instance = new UPCity();
                }
            }
        }
        return instance;
    }


    public void getCityGoodslist(Context context, int pageIndex, int pageSize, SafeJsonObject body, GsonCallBack<ListBean> callBack) {
        if (body == null) {
            body = new SafeJsonObject();
        }
        body.put("pageindex", "" + pageIndex);
        body.put("pagesize", "" + pageSize);
        HttpRequest d = getRequestData("goods/list", getJsonContentParams(getBaseParams(context), body.toString()));
        send(d, callBack);
    }

}
