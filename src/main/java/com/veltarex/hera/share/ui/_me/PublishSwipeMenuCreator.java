/*
 * Builds the swipe menu for each publish-list row. Every row gets delete first and edit last. Only
 * view type 1, published goods, gets a middle item, labelled for publishing when the fragment's
 * tabType is 0 and for taking off shelf otherwise. Drafts therefore end up with two items and
 * goods with three.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class PublishSwipeMenuCreator implements SwipeMenuCreator {

    final MePublishFragment fragment;

    PublishSwipeMenuCreator(MePublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {

        swipeMenu.addMenuItem(AppDialog.createMenuItem(swipeMenu.getContext(), "删除", 0xFFFD6428));

        if (swipeMenu.getViewType() == 1) { // 草稿不具备“下架／发布”功能
            String str = "下架";
            if (0 == fragment.tabType) {
                str = "发布";
            }
            swipeMenu.addMenuItem(AppDialog.createMenuItem(swipeMenu.getContext(), str, -16383));
        }

        swipeMenu.addMenuItem(AppDialog.createMenuItem(swipeMenu.getContext(), "编辑", 0xFF09BB07));
    }
}
