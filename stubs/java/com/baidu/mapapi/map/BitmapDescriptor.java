// Stand-in for Baidu map's BitmapDescriptor: the stand-in map draws nothing, so it keeps only the icon's size.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int width;
    final int height;

    BitmapDescriptor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void recycle() {
    }
}
