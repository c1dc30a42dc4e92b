// Stand-in for Baidu map's Projection: web-Mercator between screen pixels of the MapView and points, around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double MAX_LATITUDE = 85.05112878;
    private final BaiduMap map;
    private final View view;

    Projection(BaiduMap map, View view) {
        this.map = map;
        this.view = view;
    }

    /** Before the view is laid out every point is taken as the centre. */
    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.status;
        if (s.target == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return s.target;
        }
        return offset(s.target, s.zoom, point.x - view.getWidth() / 2.0, point.y - view.getHeight() / 2.0);
    }

    Point toScreenLocation(LatLng position) {
        MapStatus s = map.status;
        if (s.target == null || position == null) {
            return null;
        }
        double x = worldX(position.longitude, s.zoom) - worldX(s.target.longitude, s.zoom);
        double y = worldY(position.latitude, s.zoom) - worldY(s.target.latitude, s.zoom);
        return new Point((int) Math.round(view.getWidth() / 2.0 + x), (int) Math.round(view.getHeight() / 2.0 + y));
    }

    /** The point dx, dy pixels away from the given one at this zoom. */
    static LatLng offset(LatLng from, float zoom, double dx, double dy) {
        double size = worldSize(zoom);
        double x = worldX(from.longitude, zoom) + dx;
        double y = worldY(from.latitude, zoom) + dy;
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    private static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }
}
