/*
 * Singleton that sends the banner list, banner detail and activity detail requests. Each method
 * builds a JSON body, wraps it with the context's base params and builds the request for its path.
 * It then passes the request to send with a typed callback, using the send(url, callBack) form
 * throughout.
 */
package com.veltarex.hera.share.dr._home;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.HttpRequest;

public class UPHome extends UP {
    private static volatile UPHome instance = null;

    private UPHome() {

    }

    /**
     * Same double-checked locking as UPGoods.getInstance, relying on the volatile field.
     */
    public static UPHome getInstance() {
        if (instance == null) {
            synchronized (UPHome.class) {
                if (instance == null) {
                    instance = new UPHome();
                }
            }
        }
        return instance;
    }

    public void banner(Context context, GsonCallBack<BannerListBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        HttpRequest url = getRequestData("home/banner", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    public void bannerdetail(Context context, String bid, String version, String source, GsonCallBack<BannerDetailBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        // The banner id goes out under the key id, next to the version and source strings as
        // given.
        jsonObject.put("id", bid);
        jsonObject.put("version", version);
        jsonObject.put("source", source);
        HttpRequest url = getRequestData("home/bannerdetail", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    /**
     * 活动详情页
     */
    public void activitydetail(Context context, String id, GsonCallBack<ActivityDetailBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("id", id);
        // Targets activity/detail, not a home/ path, with the id under the key id.
        HttpRequest url = getRequestData("activity/detail", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }
}
