/*
 * Routes the single swipe menu action of the interest circle list to the activity's toggleFocus by
 * row position.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class MyInterestCircleMenuItemListener implements OnMenuItemClickListener {
    final MyInterestCircleActivity activity;

    MyInterestCircleMenuItemListener(MyInterestCircleActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Index 0 is the only item the matching menu creator ever adds; the change flag is
                // set after the toggle.
                activity.toggleFocus(position);
                activity.isDataChanged=true;
                break;
        }
        return false;
    }
}
