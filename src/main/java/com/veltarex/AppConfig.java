/*
 * Holds process-wide endpoint, credential and device settings in static fields that init fills
 * once from the dev flag and the application, so every getter returns null until init has run.
 */
package com.veltarex;

import android.app.Application;

import g.api.tools.GenericTypeUtils;

public class AppConfig {
    private static String apiUrl;
    private static String h5Url;
    private static String socketUrl;
    private static String appKey, appSecret;
    private static String appVersion;
    private static String deviceInfo;

    public static void init(Application app, boolean dev) {
        // The dev flag picks one value from each pair below: production values when dev is false,
        // development values when it is true.
        boolean product = !dev;
        apiUrl = (product ? "http://api.prod.example/" : "http://api.dev.example/")
                + "api/";
        appKey = product ? "NzS2Bnt9KIQwKawc" : "NjR8NKO9DTx4Zllh";
        appSecret = product ? "YzF4CiWwJQZ6ZtDpTCViBQQuDbCtAzC0AGv3Z7LiPYG="
                : "NWU3YzU4OGQ0NDI4NGE3NmExMjc2ZjVlYzY1NTFlMDA=";
        h5Url = product ? "http://h5.prod.example/" : "http://h5.dev.example/";
        // The socket address gets a socket/ path suffix, just as the API address gets api/.
        socketUrl = (product ? "http://signalr.prod.example/"
                : "http://signalr.dev.example/") + "socket/";
        // The version and device text come from the application through the shared helper and are
        // read only once, here.
        appVersion = GenericTypeUtils.getAppVersion(app, "1.0");
        deviceInfo = GenericTypeUtils.getDeviceInfo(app);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getH5Url() {
        return h5Url;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static String getSocketUrl() {
        return socketUrl;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }
}
