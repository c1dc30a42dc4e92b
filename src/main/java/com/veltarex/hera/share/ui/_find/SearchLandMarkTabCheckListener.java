/*
 * Handles a change of the checked tab on the landmark search screen. The checked tab's text
 * becomes the nearby search keyword and is highlighted, while the other two tabs turn black.
 * Paging is then reset and a nearby search starts. The three tab views, the keyword, the paging
 * state and the refresh layout are all activity fields shared with the rest of the search flow.
 */
package com.veltarex.hera.share.ui._find;

import android.widget.RadioGroup;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

class SearchLandMarkTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SearchLandMarkActivity activity;

    SearchLandMarkTabCheckListener(SearchLandMarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs are matched by view id; the final else catches tab three and any other id,
        // including -1, which RadioGroup reports when the check is cleared.
        if (checkedId == activity.tabTextOne.getId()) {
            activity.nearbyKeyword = activity.tabTextOne.getText().toString();
            activity.tabTextOne.setTextColor(activity.getResources().getColor(
                    R.color.background_blue));
            activity.tabTextTwo.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.tabTextThree.setTextColor(activity.getResources().getColor(
                    R.color.black));
        } else if (checkedId == activity.tabTextTwo.getId()) {
            activity.nearbyKeyword = activity.tabTextTwo.getText().toString();
            activity.tabTextOne.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.tabTextTwo.setTextColor(activity.getResources().getColor(
                    R.color.background_blue));
            activity.tabTextThree.setTextColor(activity.getResources().getColor(
                    R.color.black));
        } else {
            activity.nearbyKeyword = activity.tabTextThree.getText().toString();
            activity.tabTextOne.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.tabTextTwo.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.tabTextThree.setTextColor(activity.getResources().getColor(
                    R.color.background_blue));
            // Only the third tab clears the loading message on the refresh layout.
            activity.refreshLayout.setMsgLoading(null);
        }
        // Paging restarts at 1 and the nearbySearch flag is raised before the search runs, so
        // results for the new keyword begin from the first page.
        activity.pageIndex = 1;
        activity.nearbySearch = true;
        activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
        activity.refreshLayout.autoRefresh();

        // The search starts directly after autoRefresh, using the keyword chosen just above.
        activity.searchNearby(activity.nearbyKeyword);

    }
}
