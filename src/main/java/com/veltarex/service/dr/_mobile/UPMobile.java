/*
 * Sends mobile-level requests through the inherited UP helpers: a one-time push device
 * registration and an app version check, each built as a JSON body on the base parameters taken
 * from a Context. One lazily created instance is shared by all callers. device_register keeps the
 * last registered id in preferences so the same id is not sent twice. Version checks come in a
 * callback form and a form that returns the VersionBean directly.
 */
package com.veltarex.service.dr._mobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veltarex.service.dr.UP;
import com.veltarex.service.dr.bean.VersionParamBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.storage.PreferenceHelper;
import g.api.tools.ghttp.SafeJsonObject;

/**
 * 移动端：
 */
public class UPMobile extends UP {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked check.
     */
    private static volatile UPMobile instance = null;

    private UPMobile() {
    }

    public static UPMobile getInstance() {

        if (instance == null) {
            synchronized (UPMobile.class) {
                // Checked again under the lock so two threads that both saw null do not each
                // create an instance.
                if (instance == null)
                    instance = new UPMobile();
            }
        }
        return instance;
    }

    public void device_register(Context cxt, String device_id) {
        if (cxt != null) {
            PreferenceHelper p = new PreferenceHelper(cxt);
            String last_device_id = p.getString("PUSH_DEVICE_ID", null);

            // 已注册过相同的设备号则不再重复注册
            if(device_id != null && last_device_id != null && last_device_id.equals(device_id))
                return;

            // A null id falls back to channel_id in the bindcache preferences. The duplicate check
            // above has already run by then, so a fallback id equal to the stored one (stored and
            // cached both abc, say) is saved and sent again.
            if(device_id == null) {

                SharedPreferences sp = cxt.getSharedPreferences("bindcache", Context.MODE_PRIVATE);
                if (sp != null)
                    device_id = sp.getString("channel_id", null);

                if(device_id == null)
                    return;
            }
            // The id is stored before the request is sent, so a later call with the same id
            // returns early whatever the request's outcome.
            p.putString("PUSH_DEVICE_ID", device_id);
            SafeJsonObject json = new SafeJsonObject();
            json.put("deviceid", device_id);
            send(getRequestData("mobile/device/register", getJsonContentParams(getBaseParams(cxt), json.toString())), null);
        }
    }

    /**
     * 同步调用
     */
    public VersionBean version_check_sync(Context cxt, VersionParamBean bean) {
        return sendSync(getRequestData("mobile/version/check", getJsonContentParams(getBaseParams(cxt), new Gson().toJson(bean))), VersionBean.class);
    }

    public void version_check(String version, GsonCallBack<VersionBean> callback) {

        VersionParamBean bean = new VersionParamBean();
        bean.version = version;

        // The base parameters come from callback.getContext(), so a null callback fails before
        // anything is sent.
        send(getRequestData("mobile/version/check", getJsonContentParams(getBaseParams(callback.getContext()), new Gson().toJson(bean))), callback);

    }
}
