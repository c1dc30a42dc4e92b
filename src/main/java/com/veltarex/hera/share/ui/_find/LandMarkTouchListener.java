/*
 * Collapses the landmark dropdown on any touch of the view it is attached to.
 */
package com.veltarex.hera.share.ui._find;

import android.view.MotionEvent;
import android.view.View;

class LandMarkTouchListener implements View.OnTouchListener {
    final FindLandMarkActivity activity;

    LandMarkTouchListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.isExpanded = false;
        activity.arrowIcon.startAnimation(activity.collapseAnimation);
        activity.toggleArrowIcon.startAnimation(activity.collapseAnimation);
        activity.dropdownPanel.setVisibility(View.GONE);
        // Returning true consumes every touch, so the view underneath gets no clicks or scrolls
        // while this listener is attached.
        return true;
    }
}
