/*
 * Builds the one-item swipe menu for the activity's list rows, choosing the item's label by view
 * type.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

class MyXieYouMenuCreator implements SwipeMenuCreator {
    final MyXieYouActivity activity;

    MyXieYouMenuCreator(MyXieYouActivity activity) {
        this.activity=activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Type 1 shows the focus label and type 2 the cancel-focus label; other view types get an
        // empty menu.
        switch (menu.getViewType()) {
            case 1:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(),activity.getString(R.string.swipe_listview_menu_item_title_focus), 0xfffd6428));
                break;
            case 2:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_cancel_focus), 0xfffd6428));
                break;
        }
    }
}
