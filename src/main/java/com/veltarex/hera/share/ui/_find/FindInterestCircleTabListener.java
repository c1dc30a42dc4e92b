/*
 * Reloads the goods list when a circle tab is selected. It stores the tab position, highlights the
 * same circle in the grid, resets paging to page 1, shows the loading state with an automatic
 * refresh, and then loads that circle's goods.
 */
package com.veltarex.hera.share.ui._find;

import android.support.design.widget.TabLayout;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

class FindInterestCircleTabListener implements TabLayout.OnTabSelectedListener {

    final FindInterestCircleActivity activity;

    FindInterestCircleTabListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Returns early while no circle list has loaded or while the list is empty.
        if (activity.circleListBean == null || activity.circleListBean.result.data.size() <= 0)
            return;
        activity.tabWidth = tab.getPosition();
        activity.gridView.setSelectedPos(activity.tabWidth);
        activity.gridView.refresh();
        activity.selectedData = activity.circleListBean.result.data.get(activity.tabWidth);
        activity.page = 1;

        // The loading state is set before autoRefresh so the header shows loading while loadGoods
        // runs.
        activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
        activity.refreshLayout.autoRefresh();

        activity.loadGoods(activity.selectedData);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
