/*
 * Static wrapper that forwards page, screen and share events to the MobclickAgent analytics SDK
 * and ignores null arguments. Each start call pairs with the matching end call for the same page
 * name, so activities and fragments call the start and end methods from their own lifecycle
 * callbacks. Share events arrive as ShareSDK platform names and are translated to the SDK's media
 * enum before they are reported.
 */
package com.veltarex.analytics;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.umeng.analytics.social.UMPlatformData.UMedia;

import g.api.app.AbsBaseApplication;

public class Analytics {
    public static void initAnalytics(Context context) {
        // In debug mode the SDK stops catching uncaught exceptions, so crashes are not captured by
        // the analytics SDK.
        if (AbsBaseApplication.debugMode) {
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }

    /**
     * Toggles the SDK's automatic activity duration tracking; the page methods below report pages
     * by name on their own.
     */
    public static void setDurationTracking(boolean only) {
        MobclickAgent.openActivityDurationTrack(only);
    }

    public static void onFragmentStart(Fragment fragment) {
        // Only attached fragments are reported, and the page name is the fragment's class name, so
        // onFragmentEnd must see the same class for the pair to match.
        if (fragment != null && fragment.getActivity() != null)
            MobclickAgent.onPageStart(fragment.getClass().getName());
    }

    public static void onFragmentEnd(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null)
            MobclickAgent.onPageEnd(fragment.getClass().getName());
    }

    public static void onActivityStart(Activity activity) {
        // Reports the activity as a page by class name and resumes the SDK session; onActivityEnd
        // ends the page and pauses the session in the reverse pair.
        if (activity != null) {
            MobclickAgent.onPageStart(activity.getClass().getName());
            MobclickAgent.onResume(activity);
        }
    }

    public static void onActivityEnd(Activity activity) {
        if (activity != null) {
            MobclickAgent.onPageEnd(activity.getClass().getName());
            MobclickAgent.onPause(activity);
        }
    }

    public static void onPageStart(String pageName) {
        if (pageName != null)
            MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        if (pageName != null)
            MobclickAgent.onPageEnd(pageName);
    }

    /** 分享统计 **/
    public static void recordSocialEvent(Context context, String platform,
                                         String contentId, String contentTitle) {
        try {
            UMedia um = null;
            // Unknown platform names leave um null, so nothing is reported. A null platform throws
            // here and the catch below swallows it.
            if (platform.equals(QQ.NAME))
                um = UMedia.TENCENT_QQ;
            else if (platform.equals(QZone.NAME))
                um = UMedia.TENCENT_QZONE;
            else if (platform.equals(SinaWeibo.NAME))
                um = UMedia.SINA_WEIBO;
            else if (platform.equals(Wechat.NAME))
                um = UMedia.WEIXIN_FRIENDS;
            else if (platform.equals(WechatMoments.NAME))
                um = UMedia.WEIXIN_CIRCLE;
            if (um != null) {
                // The content id identifies the shared item, and the title is attached as its
                // name.
                UMPlatformData data = new UMPlatformData(um, contentId);
                data.setName(contentTitle);
                MobclickAgent.onSocialEvent(context, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
