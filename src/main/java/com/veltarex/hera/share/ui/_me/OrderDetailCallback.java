package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.App;

class OrderDetailCallback implements OrderActionListener {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onOrderAction(OrderActionEvent callback) {

        // A null event is ignored; otherwise the order lists and me screen are flagged stale and
        // the detail closes.
        if (null != callback) {
            App.setOrderListDirty(true);

            App.setUserInfoDirty(true);
            activity.finish();
        }
    }
}
