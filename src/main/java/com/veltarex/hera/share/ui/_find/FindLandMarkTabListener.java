/*
 * Reacts to a tab selection by moving the landmark grid to that tab, picking the landmark at the
 * same index, and reloading its goods from page 1. Unselect and reselect are ignored.
 */
package com.veltarex.hera.share.ui._find;

import android.support.design.widget.TabLayout;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

class FindLandMarkTabListener implements TabLayout.OnTabSelectedListener {
    final FindLandMarkActivity activity;

    FindLandMarkTabListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions index into landMarkListBean.result.data, so nothing happens until that
        // list is loaded and holds at least one entry.
        if (activity.landMarkListBean == null || activity.landMarkListBean.result.data.size() <= 0) {
            return;
        }
        activity.selectedTabIndex = tab.getPosition();
        activity.landMarkGrid.setSelectedPos(activity.selectedTabIndex);
        activity.landMarkGrid.refresh();

        activity.selectedLandMark = activity.landMarkListBean.result.data.get(activity.selectedTabIndex);
        activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
        activity.refreshLayout.refreshComplete();
        // Reset before loadLandMarkGoods so the new landmark's goods start from the first page.
        activity.pageIndex = 1;
        activity.loadLandMarkGoods(activity.selectedLandMark);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
