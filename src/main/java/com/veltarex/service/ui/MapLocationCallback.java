/*
 * Location callback for the region-picking map: it places the location marker and moves the
 * camera, preferring the fragment's initial coordinates over the device fix when neither equals
 * -360. The resulting map status is stored for CountdownTask to drop the pin on.
 */
package com.veltarex.service.ui;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.veltarex.baidu.BaiduUtils;
import com.veltarex.baidu.location.LocationCallback;
import com.veltarex.loading.LoadingDialogFragment;

class MapLocationCallback implements LocationCallback {
    final DataSelectRegionMapFragment fragment;
    final LoadingDialogFragment loadingDialog;

    MapLocationCallback(
            DataSelectRegionMapFragment fragment,
            LoadingDialogFragment loadingDialog
    ) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onLocation(BDLocation location) {
        // Nothing happens once the fragment has no activity, so a late fix cannot touch the map of
        // a detached fragment.
        if (fragment.getActivity() != null) {
            // The loading dialog is dismissed here only when an initial coordinate is -360;
            // otherwise this callback leaves it open.
            if (fragment.initLat == -360 || fragment.initLng == -360) {
                loadingDialog.dismiss();
            }
            if (location != null) {
                // Each axis is chosen on its own: with initLat = -360, initLng = 121.5 and
                // locateOnStart true, the marker gets the device latitude but longitude 121.5.
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(fragment.initLat == -360 || !fragment.locateOnStart ?
                                location.getLatitude() : fragment.initLat)
                        .longitude(fragment.initLng == -360 || !fragment.locateOnStart ?
                                location.getLongitude() : fragment.initLng).build();
                fragment.baiduMap.setMyLocationData(locationData);
                // The camera target needs both initial values; in that same example it falls to
                // the else branch and follows the device fix instead.
                if (fragment.initLat != -360 && fragment.initLng != -360) {
                    fragment.mapStatus = BaiduUtils.animateToStatus(fragment.baiduMap,
                            -1.0F, fragment.initLat, fragment.initLng);
                } else {
                    fragment.mapStatus = BaiduUtils.animateToStatus(fragment.baiduMap,
                            -1.0F, location.getLatitude(), location.getLongitude());
                }
            }
        }
    }
}
