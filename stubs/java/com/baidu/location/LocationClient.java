// Stand-in for Baidu location's LocationClient: reports, on the main thread, the newest fix Android's LocationManager knows, with the address of the nearest place in the search stand-in's list.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    /** Reports one fix, then again every scanSpan ms while started. */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    /** The newer of the network fix and (with openGps) the GPS fix; none known gives an empty location. */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException e) {
                // no location permission: nothing known from this provider
            }
        }
        BDLocation location = new BDLocation();
        if (best != null) {
            location.latitude = best.getLatitude();
            location.longitude = best.getLongitude();
            location.radius = best.getAccuracy();
            // Android's bearing is the fix's direction of travel, and 0 when the fix has none. The
            // real option reports which way the device faces, taken from its sensors.
            if (option.needDeviceDirect) {
                location.direction = best.getBearing();
            }
            if (option.isNeedAddress) {
                PlaceList.Place place = PlaceList.nearest(best.getLatitude(), best.getLongitude());
                location.province = place.province;
                location.city = place.city;
                location.district = place.district;
                location.street = place.street;
                location.addrStr = place.address();
            }
        }
        return location;
    }
}
