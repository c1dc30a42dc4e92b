/*
 * Worker thread that runs one MarkerMapController draw for the given items off the caller's
 * thread. The controller's active-loader check, not interruption, is what ends a stale run.
 */
package com.veltarex.baidu.map;

import java.util.ArrayList;

class MarkerLoader extends Thread {
    final MarkerMapController owner;
    private boolean clearFirly = true;
    private ArrayList items;
    private int viewcustemResId;

    public MarkerLoader(MarkerMapController owner, ArrayList items, boolean clearFirly, int viewcustemResId) {
        super();
        this.owner = owner;
        this.items = items;
        this.clearFirly = clearFirly;
        this.viewcustemResId = viewcustemResId;
    }

    @Override
    public void run() {
        owner.drawMarkers(items, clearFirly, viewcustemResId);
    }
}
