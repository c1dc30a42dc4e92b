// Stand-in for Baidu map's UiSettings: the stand-in map only pans, so it has no rotate or overlook gesture to switch.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
