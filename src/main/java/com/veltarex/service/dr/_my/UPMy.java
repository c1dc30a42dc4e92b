/*
 * Sends the requests for the "my" section through the inherited UP helpers, using one lazily
 * created shared instance. info_common fetches the summary counters into InfoCommonBean through a
 * callback. The two share methods send reports with no callback. Both share methods first turn a
 * share platform name into a short server code with the same chain of comparisons, so the two
 * chains have to be changed together.
 */
package com.veltarex.service.dr._my;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.veltarex.service.dr.UP;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.ghttp.SafeJsonObject;

/**
 * 我的：
 */
public class UPMy extends UP {
    /**
     * volatile plus the second null check inside the lock give a single instance even when several
     * threads call getInstance at once.
     */
    private static volatile UPMy instance = null;

    private UPMy() {
    }

    public static UPMy getInstance() {

        if (instance == null) {
            synchronized (UPMy.class) {
                if (instance == null)
                    instance = new UPMy();
            }
        }
        return instance;
    }

    //我的_信息_常用信息
    public void info_common(Context cxt, GsonCallBack<InfoCommonBean> callback) {
        SafeJsonObject json = new SafeJsonObject();
        // The base parameters come from the callback's Context, not from cxt, so callback must not
        // be null.
        send(true, getRequestData("my/info/common", getJsonContentParams(getBaseParams(callback.getContext()), json.toString())), callback);
    }


    /**
     * 分享后发送分值            我的_分享_分享得分值
     */
    public void score_sharesendscore(Context cxt, String platform) {
        String source = "";
        // Each constant is compared against platform, so a null or unknown platform leaves source
        // at its empty initial value, which is still sent. For example, Wechat.NAME becomes wx.
        if (QQ.NAME.equals(platform))
            source = "qq";
        else if (Wechat.NAME.equals(platform))
            source = "wx";
        else if (WechatMoments.NAME.equals(platform))
            source = "friend";
        else if (QZone.NAME.equals(platform))
            source = "qzone";
        else if (SinaWeibo.NAME.equals(platform))
            source = "wb";
        else if (ShortMessage.NAME.equals(platform))
            source = "msm";

        SafeJsonObject json = new SafeJsonObject();
        json.put("platform", source);
        send(getRequestData("my/score/sharesendscore", getJsonContentParams(getBaseParams(cxt), json.toString())), null);
    }


    /**
     * @param into    分享平台名，对应 qq、wx、friend、qzone、wb、msm
     */
    public void shareinto_add(Context cxt, String into, String bizid, String biztype, String url) {
        String source = "";
        if (QQ.NAME.equals(into))
            source = "qq";
        else if (Wechat.NAME.equals(into))
            source = "wx";
        else if (WechatMoments.NAME.equals(into))
            source = "friend";
        else if (QZone.NAME.equals(into))
            source = "qzone";
        else if (SinaWeibo.NAME.equals(into))
            source = "wb";
        else if (ShortMessage.NAME.equals(into))
            source = "msm";

        SafeJsonObject json = new SafeJsonObject();
        json.put("into", source);
        json.put("bizid", bizid);
        json.put("biztype", biztype);
        json.put("url", url);
        // Sent with a null callback, so the caller gets no result back.
        send(getRequestData("shareinto/add", getJsonContentParams(getBaseParams(cxt), json.toString())), null);
    }

}
