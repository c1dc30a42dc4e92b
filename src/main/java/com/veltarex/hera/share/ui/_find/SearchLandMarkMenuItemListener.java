/*
 * Turns a tap on the landmark search list's swipe menu item into focus or unfocus for that row.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

class SearchLandMarkMenuItemListener implements OnMenuItemClickListener {
    final SearchLandMarkActivity activity;

    SearchLandMarkMenuItemListener(SearchLandMarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The row's isFoucs flag in activity.landMarks chooses unfocus or focus; both
                // calls receive position, menu and index, and isDataChanged is set afterwards in
                // either case.
                if (((FindLandMarkListBean.Data) activity.landMarks.get(position)).isFoucs) {
                    activity.unfocusLandMark(position, menu, index);
                } else {
                    activity.focusLandMark(position, menu, index);
                }
                activity.isDataChanged = true;
                break;
        }
        return false;
    }
}
