/*
 * Turns a tap on the landmark list's swipe menu item into focus or unfocus for that row.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

class MyLandMarkMenuItemListener implements OnMenuItemClickListener {
    final MyLandMarkActivity activity;

    MyLandMarkMenuItemListener(MyLandMarkActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The row's isFoucs flag in activity.landMarks decides: unFocusLandMark takes only
                // the position, while focusLandMark also receives the menu and index; dataChanged
                // is set either way.
                if (((FindLandMarkListBean.Data) activity.landMarks.get(position)).isFoucs) {
                    activity.unFocusLandMark(position);
                } else {
                    activity.focusLandMark(position, menu, index);
                }
                activity.dataChanged = true;
                break;
        }
        return false;
    }
}
