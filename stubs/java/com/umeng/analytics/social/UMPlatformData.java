// Stand-in for Umeng analytics' UMPlatformData: a share to a social platform, as MobclickAgent records it.
package com.umeng.analytics.social;

public class UMPlatformData {
    private final UMedia media;
    private final String usid;
    private String name;

    public UMPlatformData(UMedia media, String usid) {
        this.media = media;
        this.usid = usid;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return media + " " + usid + " " + name;
    }

    public enum UMedia {
        TENCENT_QQ, TENCENT_QZONE, SINA_WEIBO, WEIXIN_FRIENDS, WEIXIN_CIRCLE
    }
}
