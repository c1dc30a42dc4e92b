/*
 * Adds up to three buttons per row, in a fixed order that SearchGoodsMenuItemListener relies on.
 * The first label is one of two texts (types 1 and 3 versus 2 and 4), and the second is one of two
 * texts (types 1 and 2 versus 3 and 4). A third button is always added last. A type outside 1 to 4
 * gets only that last button, which then sits at index 0.
 */
package com.veltarex.hera.share.ui._home;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class SearchGoodsSwipeMenuCreator implements SwipeMenuCreator {

    final SearchGoodsActivity activity;

    SearchGoodsSwipeMenuCreator(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 1:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "收藏", 0xFFFD6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "加入\n蟹篮", 0xFFFFC001));
                break;
            case 2:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏", 0xFFFD6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "加入\n蟹篮", 0xFFFFC001));
                break;
            case 3:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "收藏", 0xFFFD6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xFFFFC001));
                break;
            case 4:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏", 0xFFFD6428));
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xFFFFC001));
                break;
        }
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "立即\n申请", 0xFF09BB07));
    }
}
