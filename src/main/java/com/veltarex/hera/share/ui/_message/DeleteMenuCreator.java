/*
 * Swipe menu builder for conversation rows that adds one "删除" item to every row, so that item is
 * always at index 0.
 */
package com.veltarex.hera.share.ui._message;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class DeleteMenuCreator implements SwipeMenuCreator {
    final MessageFragment fragment;

    DeleteMenuCreator(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "删除", 0xFFFD6428));
    }
}
