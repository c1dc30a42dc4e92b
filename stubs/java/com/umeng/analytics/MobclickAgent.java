// Stand-in for Umeng analytics' MobclickAgent: the stand-in sends and keeps no analytics.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

public class MobclickAgent {
    /**
     * Ignored here, whereas Umeng's agent uses this setting to switch its crash reporting on or
     * off.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onSocialEvent(Context context, UMPlatformData... data) {
    }
}
