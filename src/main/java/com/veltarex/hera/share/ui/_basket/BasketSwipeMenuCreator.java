/*
 * Builds the swipe menu shown on a basket row: two colored items, one labeled delete and one
 * labeled move into favorites.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class BasketSwipeMenuCreator implements SwipeMenuCreator {

    final BasketFragment fragment;

    BasketSwipeMenuCreator(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "删除", 0xFFFD6428));
        // The "\n" splits this label over two lines.
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移入\n收藏", 0xFFFFC001));
    }
}
