/*
 * Static helpers around the Baidu map and push SDKs: reading manifest meta-data, starting push
 * with a key taken from it, initialising the map SDK, locking map gestures, moving the camera and
 * measuring distance between coordinates. initMapSdk runs with the Application before any map view
 * is used. startPush depends on getMetaDataString finding the key in the manifest.
 */
package com.veltarex.baidu;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class BaiduUtils {
    public static String getMetaDataString(Context context, String defaultTag) {
        String push_key = null;
        // Returns null when either argument is null, the package lookup fails, the manifest has no
        // meta-data or the key is absent.
        if (context != null && defaultTag != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle bundle = appInfo != null ? appInfo.metaData : null;
                if (bundle != null) {
                    push_key = bundle.getString(defaultTag);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return push_key;
    }

    public static void initMapSdk(Application app) {
        SDKInitializer.initialize(app);
    }

    public static void startPush(Context context, String metaKey) {
        // Uses the application context; a missing manifest key reaches the SDK as a null key.
        PushManager.startWork(context.getApplicationContext(),
                0,
                getMetaDataString(context, metaKey));
    }

    public static void startPushDefault(Context context) {
        // Reads the key from the manifest meta-data entry that the Baidu SDKs also use for their
        // API key.
        startPush(context, "com.baidu.lbsapi.API_KEY");
    }

    public static void disableMapGestures(BaiduMap map) {
        if (map != null) {
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setOverlookingGesturesEnabled(false);
        }
    }

    /**
     * Sentinels leave fields unset: a zoom of -1 skips zoom, and a latitude or longitude of -360
     * skips the target. For example, (map, -1, 30.5, 114.3) only recentres the map. With a null
     * map nothing is set or animated, and an empty status is returned.
     */
    public static MapStatus animateToStatus(BaiduMap baiduMap, float zoom, double lat, double lon) {
        MapStatus.Builder builder = new MapStatus.Builder();
        if (baiduMap != null) {
            if (zoom != -1f)
                builder.zoom(zoom);
            if (lat != -360 && lon != -360)
                builder.target(new LatLng(lat, lon));
        }
        MapStatus status = builder.build();
        if (baiduMap != null)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        return status;
    }

    public static double distanceMeters(double p1x, double p1y, double p2x, double p2y) {
        // Haversine distance on a sphere with the WGS-84 equatorial radius, where x values are
        // longitudes and y values are latitudes in degrees. Example: two points one degree of
        // latitude apart on the same meridian give a = sin(π/360) ≈ 0.008727 and b = 0, so the
        // result is 2 × 6378137 × 0.008727 ≈ 111319 m.
        double mEARTH_R = 6378137.0;
        double ppix = p1y * Math.PI / 180;
        double ppiy = p2y * Math.PI / 180;
        double a = Math.sin((ppix - ppiy) / 2);
        double b = Math.sin((p1x - p2x) * Math.PI / 180 / 2);
        return 2 * mEARTH_R
                * Math.asin(Math.sqrt(a * a + Math.cos(ppix) * Math.cos(ppiy)
                * b * b));
    }
}
