package com.veltarex.ssdk.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Sends one share to one platform: turns the parameter map into the platform's share params,
 * tells the share callback, then shares. The result reaches the platform's action listener.
 */
public class ShareCore {
    private PlatformShareCallback shareCallback;

    public void setShareCallback(PlatformShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void share(Platform platform, HashMap<String, Object> data) {
        if (platform == null || data == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams(data);
        if (shareCallback != null) {
            shareCallback.onPlatformShare(platform, params);
        }
        platform.share(params);
    }

    /**
     * Platforms whose own client takes the share, so no edit page is needed first.
     */
    public static boolean canShareDirectly(String platformName) {
        return Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)
                || QQ.NAME.equals(platformName) || ShortMessage.NAME.equals(platformName);
    }
}
