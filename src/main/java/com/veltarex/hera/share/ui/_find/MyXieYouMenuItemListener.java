/*
 * Sends the swipe menu's only action to the activity's toggleFocus for the swiped row.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class MyXieYouMenuItemListener implements OnMenuItemClickListener {
    final MyXieYouActivity activity;

    MyXieYouMenuItemListener(MyXieYouActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // dataChanged is raised after each toggle from index 0; other indexes change
                // nothing.
                activity.toggleFocus(position);
                activity.dataChanged = true;
                break;
        }
        return false;
    }
}
