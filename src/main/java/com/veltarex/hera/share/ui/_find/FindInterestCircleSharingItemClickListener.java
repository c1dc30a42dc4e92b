/*
 * Applies a tap on a circle in the expanded grid. It stores the position as the selected circle,
 * syncs the grid highlight and the matching tab, then collapses the header.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;

class FindInterestCircleSharingItemClickListener implements AdapterView.OnItemClickListener {

    final FindInterestCircleActivity activity;

    FindInterestCircleSharingItemClickListener(FindInterestCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignored until a non-empty circle list has loaded, so the grid position can be used as an
        // index.
        if (activity.circleListBean == null || activity.circleListBean.result == null
                || activity.circleListBean.result.data == null || activity.circleListBean.result.data.size() <= 0)
            return;
        activity.tabWidth = position;
        // selectedData comes from the grid's own data list, while the tab is chosen by the same
        // index, so both lists must keep the same order.
        activity.selectedData = (FindSharingCircleListBean.Data) activity.gridView.getDatas().get(position);
        activity.gridView.setSelectedPos(activity.tabWidth);
        activity.gridView.refresh();

        // Selecting the tab fires FindInterestCircleTabListener.onTabSelected, which loads the
        // goods. If the tab was already selected, TabLayout calls onTabReselected instead, which
        // does nothing.
        activity.tabLayout.getTabAt(position).select();

        activity.expanded = false;

        activity.arrowIcon.startAnimation(activity.collapseAnimation);
        activity.arrow.startAnimation(activity.collapseAnimation);
        activity.headerLayout.setVisibility(View.GONE);
    }
}
