/*
 * Adds one delete item to every row's swipe menu, built through AppDialog.createMenuItem, so the
 * item tapped at menu index 0 is always that delete item.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.MenuCreator;
import g.api.views.swipelistview.SwipeMenu;

class GoodsDetailMenuCreator implements MenuCreator {
    final GoodsDetailActivity activity;

    GoodsDetailMenuCreator(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        swipeMenu.addMenuItem(AppDialog.createMenuItem(swipeMenu.getContext(),
                "删除", 0xFFFD6428));
    }
}
