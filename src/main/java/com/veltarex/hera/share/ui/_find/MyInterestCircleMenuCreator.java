/*
 * Builds the one-item swipe menu for the interest circle list, choosing the item's label by the
 * row's view type.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

class MyInterestCircleMenuCreator implements SwipeMenuCreator {
    final MyInterestCircleActivity activity;

    MyInterestCircleMenuCreator(MyInterestCircleActivity activity) {
        this.activity=activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Type 1 gets the focus label and type 2 the cancel-focus label; any other type gets no
        // item, which leaves the swipe menu empty.
        switch (menu.getViewType()) {
            case 1:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_focus), 0xfffd6428));
                break;
            case 2:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_cancel_focus), 0xfffd6428));
                break;
        }
    }
}
