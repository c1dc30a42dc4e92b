// Stand-in for Baidu search's GeoCoder: reverse-geocodes to the nearest place of the stand-in place list, answering later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** No request is made without a point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                PlaceList.nearest(option.location.latitude, option.location.longitude));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** A destroyed coder answers no one. */
    public void destroy() {
        listener = null;
    }
}
