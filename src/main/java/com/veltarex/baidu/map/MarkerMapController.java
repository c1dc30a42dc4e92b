/*
 * Shows a list of marker data on a Baidu map and maps marker taps back to that data. startLoading
 * spawns a MarkerLoader thread that calls the synchronized drawMarkers. Starting another load
 * marks the previous thread stale, and a stale thread returns at its next check, so a superseded
 * list stops being drawn. Each marker carries its data in a Bundle, which onMarkerClick reads back
 * before calling onMarkerSelected. Subclasses supply the marker view and the tap handling, and the
 * host forwards its pause, resume and destroy events to the map.
 */
package com.veltarex.baidu.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import com.veltarex.baidu.BaiduUtils;

import java.util.ArrayList;

public abstract class MarkerMapController<D extends BDMapZoomData> implements
        OnMarkerClickListener {

    /**
     * The last status applied through animateToStatus.
     */
    private MapStatus mapStatus;
    private BaiduMap baiduMap;
    private MapView mapView;

    /**
     * Set by the first drawn item that has a position and never reset, so later loads do not
     * recentre the map.
     */
    private boolean centered = false;
    private MarkerLoader loader;
    /**
     * Volatile so that loader threads see the newest loader when they compare themselves against
     * it.
     */
    private volatile MarkerLoader activeLoader;
    /**
     * Icons from the previous draw, recycled at the start of the next one.
     */
    private ArrayList<BitmapDescriptor> iconDescriptors = new ArrayList<BitmapDescriptor>();
    private ArrayList<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

    /**
     * Rotation and tilt gestures are turned off. Pass a zoom of -1 or coordinates of -360 to leave
     * those fields unset.
     */
    public MarkerMapController(MapView mapView, float defaultZoom, double lat, double lng) {
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();

        baiduMap.setOnMarkerClickListener(this);
        BaiduUtils.disableMapGestures(baiduMap);

        mapStatus = BaiduUtils.animateToStatus(baiduMap, defaultZoom, lat, lng);
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public void startLoading(ArrayList<D> datas, boolean clearFirly,
                             int viewcustemResId) {
        // Interrupting does not stop drawMarkers. Reassigning activeLoader below makes the old
        // thread return at its next check, and because drawMarkers is synchronized, the new thread
        // waits until the old one leaves it.
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
        loader = new MarkerLoader(this, datas, clearFirly, viewcustemResId);
        activeLoader = loader;
        loader.start();
    }

    final synchronized void drawMarkers(ArrayList<D> datas, boolean clearFirly, int viewcustemResId) {
        try {
            if (isSupersededLoader())
                return;
            // Without clearFirly the old overlays stay on the map, but their icons are still
            // recycled below.
            if (clearFirly)
                baiduMap.clear();

            overlayOptions.clear();

            for (BitmapDescriptor d : iconDescriptors)
                if (d != null)
                    d.recycle();
            iconDescriptors.clear();

            // Null or empty data still leaves the map cleared (when requested) and the old icons
            // recycled.
            if (datas == null || datas.size() == 0)
                return;

            for (D data : datas) {
                // Checked for each item so that a superseded load stops partway through.
                if (isSupersededLoader())
                    return;
                // Exactly zero in either coordinate counts as having no position.
                if (data.latitude == 0 || data.longitude == 0)
                    continue;
                if (!centered) {
                    centered = true;
                    mapStatus = BaiduUtils.animateToStatus(baiduMap, -1, data.latitude, data.longitude);
                }

                View markerView = getMarkerView(data, viewcustemResId);
                // Dropping the drawing cache makes fromView render the view's current state.
                if (markerView != null)
                    markerView.destroyDrawingCache();
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromView(markerView);
                iconDescriptors.add(iconDescriptor);

                // An anchor of (0.5, 1) puts the bottom centre of the icon on the position.
                OverlayOptions overlayOption = new MarkerOptions()
                        .position(new LatLng(data.latitude, data.longitude))
                        .icon(iconDescriptor)
                        .anchor(0.5f, 1f)
                        .zIndex(7);

                overlayOptions.add(overlayOption);

                Marker marker = (Marker) (baiduMap.addOverlay(overlayOption));
                // Stored under "data", the key that onMarkerClick reads.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                marker.setExtraInfo(bundle);
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed; markers already added stay on the map.
            e.printStackTrace();
        }
    }

    /**
     * True only on a MarkerLoader thread that is not the active one; calls from other threads are
     * never superseded. Example: after loaders A and B are started in turn, A sees true and B sees
     * false.
     */
    private boolean isSupersededLoader() {
        Thread current = Thread.currentThread();
        return current instanceof MarkerLoader && current != activeLoader;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true in every case, consuming the tap; markers without a data entry are ignored.
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null && bundle.containsKey("data")) {
            BDMapZoomData serializable = (BDMapZoomData) bundle.getSerializable("data");
            if (serializable != null)
                onMarkerSelected((D) serializable);
        }
        return true;
    }

    /**
     * Interrupts the current loader and drops it before forwarding the pause to the MapView.
     */
    public void pauseMap() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
        mapView.onPause();
    }

    public void resumeMap() {
        mapView.onResume();
    }

    public void destroyMap() {
        mapView.onDestroy();
    }

    protected abstract View getMarkerView(D data, int viewId);

    protected abstract void onMarkerSelected(D data);
}
