// Stand-in for ShareSDK's ShareSDKR: finds the app's own ssdk_* resources by name.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class ShareSDKR {
    /** 0 when the app has no such string. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
