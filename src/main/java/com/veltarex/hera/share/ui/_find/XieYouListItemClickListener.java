/*
 * Handles a tap in the friend dropdown grid. It makes that friend the selection in the grid and in
 * the tab strip, then collapses the filter panel.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindXieYouListBean;

class XieYouListItemClickListener implements AdapterView.OnItemClickListener {
    final FindXieYouActivity activity;

    XieYouListItemClickListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until the friend list has loaded with at least one entry, so the get
        // calls below have data to index.
        if (activity.friendListBean != null && activity.friendListBean.result != null
                && activity.friendListBean.result.data != null && activity.friendListBean.result.data.size() > 0) {
            // The tapped grid position is stored as the selected index and is also used as the tab
            // index, so the grid and the tabs must list friends in the same order.
            activity.reservedOffset = position;
            activity.friendGrid.setSelectedPos(activity.reservedOffset);
            activity.friendGrid.refresh();
            activity.selectedFriend = (FindXieYouListBean.Data) activity.friendGrid.getDatas().get(position);
            activity.friendTabs.getTabAt(position).select();
            // The collapse steps match XieYouTouchListener: clear the flag, animate both arrows,
            // hide the panel.
            activity.filterExpanded = false;
            activity.headerArrow.startAnimation(activity.collapseAnimation);
            activity.filterArrow.startAnimation(activity.collapseAnimation);
            activity.filterPanel.setVisibility(View.GONE);
        }
    }
}
