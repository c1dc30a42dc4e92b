// Stand-in for Baidu map's BaiduMap: keeps status, markers, the info window and listeners, and calls the listeners as the map moves or is tapped.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BaiduMap {
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
    final Projection projection;
    volatile MapStatus status = new MapStatus(null, 12f);
    InfoWindow infoWindow;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapDrawFrameCallback drawFrameCallback;

    BaiduMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves on the main thread, as the real map animates; an unset target or zoom keeps the map's own. */
    public void animateMapStatus(final MapStatusUpdate update) {
        main.post(new Runnable() {
            @Override
            public void run() {
                MapStatus to = update.status;
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                }
                // The move is a single step, so listeners get one onMapStatusChange between start
                // and finish. The real map reports its animation frame by frame.
                setStatus(new MapStatus(to.target != null ? to.target : status.target,
                        Float.isNaN(to.zoom) ? status.zoom : to.zoom));
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
        drawFrameCallback = callback;
    }

    /** Removes every overlay and the info window (the window on the main thread). */
    public void clear() {
        overlays.clear();
        main.post(new Runnable() {
            @Override
            public void run() {
                hideInfoWindow();
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view != window.view) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window.view != null && window.view.getParent() != view) {
            if (window.view.getParent() != null) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            view.addView(window.view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.requestLayout();
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    /** The stand-in map draws no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Null until the map has a centre. */
    public Projection getProjection() {
        return status.target == null ? null : projection;
    }

    private void setStatus(MapStatus newStatus) {
        status = newStatus;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(newStatus);
        }
        if (drawFrameCallback != null) {
            // gl is always null in this stub, whereas the real map passes its GL10 context for
            // each frame it draws.
            drawFrameCallback.onMapDrawFrame(null, newStatus);
        }
        view.requestLayout();
    }

    /** A drag starts only on a map that has a centre. */
    boolean startDrag() {
        if (status.target == null) {
            return false;
        }
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
        return true;
    }

    /** The map follows the finger: its centre moves the other way by the same pixels. */
    void drag(float dx, float dy) {
        setStatus(new MapStatus(Projection.offset(status.target, status.zoom, -dx, -dy), status.zoom));
    }

    void finishDrag() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** A tap on a marker's icon goes to the marker listener (the topmost marker wins), any other tap to the map listener. */
    void tap(float x, float y) {
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.contains(projection, x, y) && (hit == null || marker.zIndex >= hit.zIndex)) {
                    hit = marker;
                }
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null && status.target != null) {
            // Only onMapClick is ever called, because this stub has no points of interest. The
            // real map calls onMapPoiClick when a place label is tapped.
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapDrawFrameCallback {
        void onMapDrawFrame(GL10 gl, MapStatus status);
    }
}
