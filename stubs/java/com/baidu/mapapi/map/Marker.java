// Stand-in for Baidu map's Marker: an icon at a point, hit by taps within the icon's bounds.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;
    final int zIndex;
    private Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.zIndex = zIndex;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    boolean contains(Projection projection, float x, float y) {
        Point p = projection.toScreenLocation(position);
        if (p == null || icon == null) {
            return false;
        }
        float left = p.x - anchorX * icon.width;
        float top = p.y - anchorY * icon.height;
        return x >= left && x < left + icon.width && y >= top && y < top + icon.height;
    }
}
