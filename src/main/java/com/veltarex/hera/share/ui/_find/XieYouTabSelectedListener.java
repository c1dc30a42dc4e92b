/*
 * Reloads the friend goods list when a friend tab is selected, keeping the dropdown grid in step
 * with the tab.
 */
package com.veltarex.hera.share.ui._find;

import android.support.design.widget.TabLayout;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

class XieYouTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final FindXieYouActivity activity;

    XieYouTabSelectedListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nothing happens until the friend list has loaded with entries.
        if (activity.friendListBean != null && activity.friendListBean.result.data.size() > 0) {
            // The tab position becomes the selected index for both the grid and the data lookup,
            // so tabs and data must share the same order.
            activity.reservedOffset = tab.getPosition();
            activity.friendGrid.setSelectedPos(activity.reservedOffset);
            activity.friendGrid.refresh();
            activity.selectedFriend = activity.friendListBean.result.data
                    .get(activity.reservedOffset);

            // The loading state is set and applied before the request starts, so the list shows it
            // while the goods reload.
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
            activity.refreshLayout.applyResultState();

            // The page resets to 1 so a new friend's goods start from the first page.
            activity.pageIndex = 1;
            activity.loadFriendGoods(activity.selectedFriend);
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again does not reload.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
