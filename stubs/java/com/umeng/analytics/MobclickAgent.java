// Stand-in for Umeng analytics' MobclickAgent: records each call, in order, in CALLS.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    /** One line a call: the method name and its arguments (a context by its class name). */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void setCatchUncaughtExceptions(boolean enabled) {
        CALLS.add("setCatchUncaughtExceptions " + enabled);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        CALLS.add("openActivityDurationTrack " + enabled);
    }

    public static void onPageStart(String page) {
        CALLS.add("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        CALLS.add("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        CALLS.add("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        CALLS.add("onPause " + context.getClass().getName());
    }

    public static void onSocialEvent(Context context, UMPlatformData... data) {
        for (UMPlatformData d : data) {
            CALLS.add("onSocialEvent " + d);
        }
    }
}
