/*
 * Builds the swipe menu for each landmark goods row from the view type that
 * LandMarkGoodsAdapter.getItemViewType returns. Every row gets three buttons in a fixed order:
 * favourite, then cart, then trade. That order matches the indexes LandMarkSwipeItemClickListener
 * switches on. Only the labels of the first two buttons change with the row's state. The colours
 * are ARGB ints with full alpha.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class LandMarkSwipeMenuCreator implements SwipeMenuCreator {
    final FindLandMarkActivity activity;

    LandMarkSwipeMenuCreator(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Type 1 is neither favourite nor in cart, 2 is favourite only, 3 is in cart only, and 4
        // is both. A type outside 1 to 4 gets only the trade button, which shifts its index to 0.
        switch (menu.getViewType()) {
        case 1:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_find),
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_scan),
                    0xffffc001));
            break;
        case 2:
            // A favourite row shows a two-line undo label here instead of the string resource, but
            // keeps the same colour and position.
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏",
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_scan),
                    0xffffc001));
            break;
        case 3:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_find),
                    0xfffd6428));
            // A row already in the cart gets a two-line remove label as its second button.
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
            break;
        case 4:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏",
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
            break;
        }
        // The trade button is added after the switch, so it is always the last button, index 2 for
        // types 1 to 4.
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.whole_trade),
                0xff09bb07));
    }
}
