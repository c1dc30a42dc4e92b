/*
 * Opens MyInterestCircleActivity for a result with request code 1149. It reaches the activity
 * through the callback object's activity field instead of holding the activity itself.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;

class FindInterestCircleMyCircleClickListener implements View.OnClickListener {
    final FindInterestCircleSharingCircleCallBack callback;

    FindInterestCircleMyCircleClickListener(FindInterestCircleSharingCircleCallBack c) {
        callback = c;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, MyInterestCircleActivity.class);
        callback.activity.startActivityForResult(intent, 1149);
    }
}
