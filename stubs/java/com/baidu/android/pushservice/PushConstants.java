// Stand-in for Baidu push's broadcasts: the actions and extras the stand-in push service sends the app's push receiver.
package com.baidu.android.pushservice;

public class PushConstants {
    /** Answer to PushManager.startWork: EXTRA_ERROR_CODE (int, 0 = bound), then EXTRA_APP_ID, EXTRA_USER_ID, EXTRA_CHANNEL_ID. */
    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
    /** A pass-through message: EXTRA_MESSAGE, EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** A notification shown: EXTRA_TITLE, EXTRA_DESCRIPTION, EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    /** A notification tapped: EXTRA_TITLE, EXTRA_DESCRIPTION, EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CUSTOM_CONTENT = "customContentString";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";

    /** EXTRA_ERROR_CODE when startWork gets no API key. */
    public static final int ERROR_NO_API_KEY = 1;
}
