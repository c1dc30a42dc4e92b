/*
 * Builds the swipe menu for each row of the city find list. The first two action items are chosen
 * by the row's view type, and one more item is always appended after them.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

class FindCityMenuCreator implements SwipeMenuCreator {
    final FindCityActivity activity;

    FindCityMenuCreator(FindCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // View types 1 to 4 each get a different pair of labels, mixing string resources with
        // inline literals; any other view type gets no pair, so the menu holds only the final
        // item, at index 0.
        switch (menu.getViewType()) {
            case 1:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(),activity.getString(R.string.swipe_listview_menu_item_title_put_crate), 0xfffd6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_fast_buy), 0xffffc001));
                break;
            case 2:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(),"取消\n收藏", 0xfffd6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_fast_buy), 0xffffc001));
                break;
            case 3:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(),activity.getString(R.string.swipe_listview_menu_item_title_put_crate), 0xfffd6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
                break;
            case 4:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏", 0xfffd6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
                break;
        }
        // Added after the switch for every view type, so for types 1 to 4 it sits at index 2,
        // which the city menu item listener sends to previewOrder.
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.swipe_listview_menu_item_title_preview_buy), 0xff09bb07));
    }
}
