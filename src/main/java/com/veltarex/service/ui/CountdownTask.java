package com.veltarex.service.ui;

import android.os.AsyncTask;
import android.os.SystemClock;

class CountdownTask extends AsyncTask<Void, Void, Void> {
    final DataSelectRegionMapFragment fragment;

    CountdownTask(DataSelectRegionMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Sleeps 60 ms per unit of mapPadding, so a value of 10 waits about 600 ms.
        while (fragment.mapPadding > 0) {
            SystemClock.sleep(60);
            fragment.mapPadding--;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The pin drops (and the centre is looked up) only if still attached; searching is
        // cleared either way.
        if (fragment.isAttached()) {
            fragment.animatePin(fragment.mapStatus);
        }
        fragment.searching = false;
    }
}
