/*
 * Shows the detail activity's more menu as a drop-down anchored to the clicked view, pulled up by
 * 8dp converted to pixels so that it overlaps the anchor.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.tools.GenericTypeUtils;

class OrderDetailMoreClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailMoreClickListener(OrderDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.moreMenu.showAsDropDown(v, 0, -GenericTypeUtils.dp2px(v.getContext(), 8.0F));
    }
}
