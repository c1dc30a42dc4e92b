package com.veltarex.hera.share.ui._message;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

/**
 * The delete item asks first; MessageFragment.onDialogPositive gets the row as the dialog's request code.
 */
class SwipeMenuItemListener implements OnMenuItemClickListener {
    final MessageFragment fragment;

    SwipeMenuItemListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        AppDialog.showConfirmDialog(fragment, null, position, "是否删除该会话？");
        return false;
    }
}
