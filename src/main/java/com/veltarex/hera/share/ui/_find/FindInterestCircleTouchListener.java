/*
 * Collapses the circle header on any touch. Focus moves to toggleLayout, expanded is cleared, both
 * arrows play the collapse animation and headerLayout is hidden. These are the same steps the
 * circle grid click ends with.
 */
package com.veltarex.hera.share.ui._find;

import android.view.MotionEvent;
import android.view.View;

class FindInterestCircleTouchListener implements View.OnTouchListener {
    final FindInterestCircleActivity activity;

    FindInterestCircleTouchListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.toggleLayout.requestFocus();
        activity.expanded = false;

        activity.arrowIcon.startAnimation(activity.collapseAnimation);
        activity.arrow.startAnimation(activity.collapseAnimation);
        activity.headerLayout.setVisibility(View.GONE);

        return true;// consume the touch
    }
}
