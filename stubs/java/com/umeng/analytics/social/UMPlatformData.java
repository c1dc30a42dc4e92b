// Stand-in for Umeng analytics' UMPlatformData: a share to a social platform, which the stand-in MobclickAgent does not keep.
package com.umeng.analytics.social;

public class UMPlatformData {
    public UMPlatformData(UMedia media, String usid) {
    }

    public void setName(String name) {
    }

    public enum UMedia {
        TENCENT_QQ, TENCENT_QZONE, SINA_WEIBO, WEIXIN_FRIENDS, WEIXIN_CIRCLE
    }
}
