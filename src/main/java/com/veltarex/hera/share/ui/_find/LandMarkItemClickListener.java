/*
 * Handles a tap in the landmark dropdown grid. It makes that landmark the selected one in the grid
 * and in the tab strip, then collapses the dropdown.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

class LandMarkItemClickListener implements AdapterView.OnItemClickListener {
    final FindLandMarkActivity activity;

    LandMarkItemClickListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until the landmark list has loaded with at least one entry, so the get
        // calls below have data to index.
        if (activity.landMarkListBean != null && activity.landMarkListBean.result != null
                && activity.landMarkListBean.result.data != null && activity.landMarkListBean.result.data.size() > 0) {
            activity.selectedTabIndex = position;
            activity.selectedLandMark = (FindLandMarkListBean.Data) activity.landMarkGrid.getDatas().get(position);
            activity.landMarkGrid.setSelectedPos(activity.selectedTabIndex);
            activity.landMarkGrid.refresh();
            // The grid position is used directly as the tab index, so the grid and the tabs must
            // list the landmarks in the same order.
            activity.landMarkTabLayout.getTabAt(position).select();
            // These collapse steps are the same as in LandMarkTouchListener: clear the flag,
            // animate both arrows, then hide the panel.
            activity.isExpanded = false;
            activity.arrowIcon.startAnimation(activity.collapseAnimation);
            activity.toggleArrowIcon.startAnimation(activity.collapseAnimation);
            activity.dropdownPanel.setVisibility(View.GONE);
        }
    }
}
