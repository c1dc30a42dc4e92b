/*
 * Sends store requests through the inherited UP helpers from one lazily created shared instance.
 * The region, interest and express list methods build an empty JSON body on the Context's base
 * parameters and return the list bean directly through sendSync. express_query and suggest_submit
 * instead take a callback, whose Context also supplies the base parameters. suggest_submit turns
 * each photo string into encoded file data before sending the feedback.
 */
package com.veltarex.service.dr._store;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.StringBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.HttpRequest;
import g.api.tools.ghttp.RequestParams;
import g.api.tools.ghttp.SafeJsonObject;

import java.util.List;

import org.json.JSONArray;

/**
 * 商店：
 */
public class UPStore extends UP {
    /**
     * volatile with the locked second check ensures one fully built instance is shared by all
     * threads.
     */
    private static volatile UPStore instance = null;

    private UPStore() {
    }

    public static UPStore getInstance() {

        if (instance == null) {
            synchronized (UPStore.class) {
                if (instance == null)
                    instance = new UPStore();
            }
        }
        return instance;
    }

    /**
     * 区域列表
     */
    public RegionBean region_list_sync(Context context, String lastupdate) {
        SafeJsonObject json = new SafeJsonObject();
        RequestParams request = getJsonContentParams(getBaseParams(context), json.toString());
        // With lastupdate null the request goes to store/region/list. Otherwise lastupdate itself
        // is handed to HttpRequest as its first argument in place of that path, with the same
        // parameters. The interest and express list methods follow the same rule.
        if (lastupdate == null)
            return sendSync(getRequestData("store/region/list", request), RegionBean.class);
        else
            return sendSync(new HttpRequest(lastupdate, request), RegionBean.class);
    }

    /**
     * 兴趣列表
     */
    public InterestBean interest_list_sync(Context context, String lastupdate) {
        SafeJsonObject json = new SafeJsonObject();
        RequestParams request = getJsonContentParams(getBaseParams(context), json.toString());
        if (lastupdate == null)
            return sendSync(getRequestData("data/interest/list", request), InterestBean.class);
        else
            return sendSync(new HttpRequest(lastupdate, request), InterestBean.class);
    }

    /**
     * 物流列表
     */
    public ExpressBean express_list_sync(Context context, String lastupdate) {
        SafeJsonObject json = new SafeJsonObject();
        RequestParams request = getJsonContentParams(getBaseParams(context), json.toString());
        if (lastupdate == null)
            return sendSync(getRequestData("store/express/list", request), ExpressBean.class);
        else
            return sendSync(new HttpRequest(lastupdate, request), ExpressBean.class);
    }


    /**
     * 物流查询
     */
    public void express_query(String expcode, String expsn, GsonCallBack<ExpressQueryBean> callback) {

        // expcode and expsn go into the body as given, and the reply reaches callback as an
        // ExpressQueryBean.
        SafeJsonObject json = new SafeJsonObject();
        json.put("expcode", expcode);
        json.put("expsn", expsn);
        send(getRequestData("store/express/query", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);
    }

    /**
     * 系统_常见问题_我的建议
     */
    public void suggest_submit(int type, String content, String contact, List<String> photos, GsonCallBack<StringBean> callback) {

        SafeJsonObject json = new SafeJsonObject();
        json.put("type", type);
        json.put("content", content);
        json.put("contact", contact);
        // Photos are added only for a non-empty list. Each one is compressed with
        // AppDialog.resolveFile and Base64-encoded, in list order.
        if (photos != null && photos.size() != 0)
            try {
                // The array is put into json only after every photo is encoded. If any encoding
                // throws, the catch drops all the photos and the suggestion is still sent without
                // them. Encoding runs on the calling thread before the request is sent.
                JSONArray body = new JSONArray();
                for (String base : photos)
                    body.put(GenericTypeUtils.encodeFile(AppDialog.resolveFile(callback.getContext(), base)));
                json.put("photos", body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        send(getRequestData("store/suggest/submit", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);

    }
}
