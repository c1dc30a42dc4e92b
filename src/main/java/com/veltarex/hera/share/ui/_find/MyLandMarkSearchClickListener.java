/*
 * Opens the landmark search screen when its view is clicked, reaching the activity through the
 * callback object it holds.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;

class MyLandMarkSearchClickListener implements View.OnClickListener {
    final MyLandMarkActivity$MyGsonCallBack_LandMark callback;

    MyLandMarkSearchClickListener(MyLandMarkActivity$MyGsonCallBack_LandMark callback) {
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity,
                SearchLandMarkActivity.class);
        // The result comes back to the activity's onActivityResult under request code 1152, so
        // both places must use the same value.
        callback.activity.startActivityForResult(intent, 1152);
    }
}
