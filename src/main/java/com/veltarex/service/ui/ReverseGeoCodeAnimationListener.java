/*
 * Animation listener that starts a reverse geocode of the map centre when the pin animation ends.
 */
package com.veltarex.service.ui;

import android.view.animation.Animation;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class ReverseGeoCodeAnimationListener implements Animation.AnimationListener {
    final DataSelectRegionMapFragment fragment;

    ReverseGeoCodeAnimationListener(DataSelectRegionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first so RegionConfirmClickListener refuses to confirm until this lookup
        // delivers a new result.
        fragment.addressFound = false;
        fragment.geoResult = null;
        fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(fragment.centerLatLng));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
