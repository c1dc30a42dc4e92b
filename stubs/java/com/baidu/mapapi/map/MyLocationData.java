// Stand-in for Baidu map's MyLocationData: the device fix for the map's location layer, which the stand-in map does not draw.
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
