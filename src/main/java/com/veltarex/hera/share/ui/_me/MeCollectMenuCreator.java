/*
 * Builds the swipe menu for a favourites row. Delete is always added first, at index 0, and
 * add-to-cart goes at index 1 only for view type 1, the type the adapter gives buyable items.
 * MeCollectMenuListener relies on these indices.
 */
package com.veltarex.hera.share.ui._me;

import android.graphics.Color;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.MenuCreator;
import g.api.views.swipelistview.SwipeMenu;

/**
 * 我的收藏列表左滑菜单视图
 */
class MeCollectMenuCreator implements MenuCreator {

    final MeCollectFragment fragment;

    MeCollectMenuCreator(MeCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "删除",
                Color.parseColor("#FFFD6428")));
        if (menu.getViewType() == 1) {
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "加入\n蟹篮",
                    Color.parseColor("#FFFFC001")));
        }
    }
}
