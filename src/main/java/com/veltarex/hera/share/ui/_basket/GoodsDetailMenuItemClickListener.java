/*
 * Handles taps on the swipe-menu item from GoodsDetailMenuCreator. For the delete item it stores
 * the tapped comment on the activity, then opens a confirmation dialog with id 1 that asks whether
 * to delete it.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class GoodsDetailMenuItemClickListener implements OnMenuItemClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailMenuItemClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The list position counts header rows, so the header count is subtracted to get
                // the adapter index. With one header, position 3 maps to comment 2.
                activity.selectedComment = activity.adapter.getComment(position - activity.listView.getHeaderViewsCount());
                AppDialog.showConfirmDialog(null, activity, 1, "是否确定删除？");
                break;
        }
        return false;
    }
}
