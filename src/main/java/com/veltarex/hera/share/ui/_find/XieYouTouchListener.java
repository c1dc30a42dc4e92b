/*
 * Collapses the friend filter panel on any touch of the view it is attached to.
 */
package com.veltarex.hera.share.ui._find;

import android.view.MotionEvent;
import android.view.View;

class XieYouTouchListener implements View.OnTouchListener {
    final FindXieYouActivity activity;

    XieYouTouchListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterExpanded = false;
        activity.headerArrow.startAnimation(activity.collapseAnimation);
        activity.filterArrow.startAnimation(activity.collapseAnimation);
        activity.filterPanel.setVisibility(View.GONE);
        // Returning true consumes the whole touch, so the view underneath receives no clicks or
        // scrolls.
        return true;
    }
}
