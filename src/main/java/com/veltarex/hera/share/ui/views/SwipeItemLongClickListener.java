/*
 * Long-click listener that hands the clicked row position to the swipe list's handleLongClick.
 */
package com.veltarex.hera.share.ui.views;

import android.view.View;
import android.widget.AdapterView;

class SwipeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyPTRFatherSwipeListView swipeListView;

    SwipeItemLongClickListener(MyPTRFatherSwipeListView swipeListView) {
        this.swipeListView = swipeListView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        swipeListView.handleLongClick(position);
        // Returning true marks the long click as consumed, so no ordinary item click follows it.
        return true;
    }
}
