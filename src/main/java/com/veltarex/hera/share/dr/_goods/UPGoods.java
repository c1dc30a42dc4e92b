/*
 * Builds and sends the goods API requests from a lazily created singleton. Each method puts its
 * arguments into a SafeJsonObject and turns it into a string, which getJsonContentParams wraps
 * with the context's base params. getRequestData then builds an HttpRequest for a path under
 * goods/, and send takes it along with a typed callback, so results arrive only through that
 * callback. list, dealgoodslist, detail and commentlist call send(url, callBack), while
 * commentadd, commentdelete, praiseOrfav and both tip-off calls call send(true, url, callBack).
 */
package com.veltarex.hera.share.dr._goods;

import android.content.Context;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.RequestParams;
import g.api.tools.ghttp.HttpRequest;

import java.util.List;

import org.json.JSONArray;

public class UPGoods extends UP {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UPGoods instance = null;

    private UPGoods() {

    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, under the class
     * lock, stops two racing threads from each creating one.
     */
    public static UPGoods getInstance() {
        if (instance == null) {
            synchronized (UPGoods.class) {
                if (instance == null) {
                    instance = new UPGoods();
                }
            }
        }
        return instance;
    }


    /**
     * A null filter is replaced by an empty object. Otherwise pageindex and pagesize are added to
     * the caller's own object, so that object is changed. Both numbers go out as strings, for
     * example page 2 of 20 becomes "2" and "20".
     */
    public void list(Context context,int pageIndex,int pageSize,SafeJsonObject jsonObject,GsonCallBack<ListBean> callBack) {
        if (jsonObject ==null)
            jsonObject=new SafeJsonObject();
        jsonObject.put("pageindex",""+pageIndex);
        jsonObject.put("pagesize",""+pageSize);

        HttpRequest url = getRequestData("goods/list", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    /**
     * dealtypes holds "buy", "sale", both in that order, or neither. With both flags false an
     * empty array is still sent under the key.
     */
    public void dealgoodslist(Context context, String uid, boolean buy, boolean sale, GsonCallBack<DealGoodsListBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        JSONArray array = new JSONArray();
        if (buy) {
            array.put("buy");
        }
        if (sale) {
            array.put("sale");
        }
        jsonObject.put("uid", uid);
        jsonObject.put("dealtypes", array);

        HttpRequest url = getRequestData("goods/dealgoodslist", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    public void detail(Context context, String goodsid, GsonCallBack<DetailBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("goodsid", goodsid);

        HttpRequest url = getRequestData("goods/detail", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    public void commentlist(Context context, String goodsid, int pageindex, int pagesize, GsonCallBack<CommentListBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("goodsid", goodsid);
        jsonObject.put("pageindex", "" + pageindex);
        jsonObject.put("pagesize", "" + pagesize);

        HttpRequest url = getRequestData("goods/commentlist", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(url, callBack);
    }

    /**
     * replay_uid goes out under the key replyid.
     */
    public void commentadd(Context context, String goodsid, String content, String replay_uid, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("goodsid", goodsid);
        jsonObject.put("content", content);
        jsonObject.put("replyid", replay_uid);

        HttpRequest url = getRequestData("goods/commentadd", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(true, url, callBack);
    }

    /**
     * commentid is put as a number, unlike the page values in list and commentlist, which are sent
     * as strings.
     */
    public void commentdelete(Context context, int commentid, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("commentid", commentid);

        HttpRequest url = getRequestData("goods/commentdelete", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(true, url, callBack);
    }

    public void praiseOrfav(Context context, String goodsid, boolean isPraise, boolean on, GsonCallBack<IntBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("goodsid", goodsid);
        // on is sent as the string "true" or "false", not as a JSON boolean.
        jsonObject.put("on", "" + on);

        RequestParams paramsMap = getJsonContentParams(getBaseParams(context), jsonObject.toString());
        // isPraise selects goods/praise, otherwise goods/fav
        HttpRequest url = getRequestData("goods/" + (isPraise ? "praise" : "fav"), paramsMap);
        send(true, url, callBack);
    }

    /**
     * Sends an empty JSON object, since the type list takes no arguments beyond the base params.
     */
    public void tipoff_typelist(Context context, GsonCallBack<TipoffBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();

        HttpRequest url = getRequestData("goods/tipoff/typelist", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(true, url, callBack);
    }


    /**
     * typeids becomes a JSON array of strings in list order, for example ["3","7"].
     */
    public void tipoff_add(Context context, String goodsid, List<String> typeids, GsonCallBack<JsonElementBean> callBack) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("goodsid", goodsid);
        jsonObject.put("typeids", new JSONArray(typeids));

        HttpRequest url = getRequestData("goods/tipoff/add", getJsonContentParams(getBaseParams(context), jsonObject.toString()));
        send(true, url, callBack);
    }

}
