package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.App;

class OrderDetailCallback implements OrderActionListener {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onOrderAction(OrderActionEvent callback) {

        // A null event is ignored; otherwise home and me screens are flagged stale and the detail
        // closes.
        if (null != callback) {
            App.setHomeNeedRefresh(true);

            App.setUserInfoDirty(true);
            activity.finish();
        }
    }
}
