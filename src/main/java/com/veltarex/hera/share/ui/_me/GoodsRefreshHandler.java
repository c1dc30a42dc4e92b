package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;
import g.api.views.pull2refreshview.RefreshUtils;

class GoodsRefreshHandler implements
        RefreshHandler {
    final MeHomeGoodsActivity activity;

    GoodsRefreshHandler(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Every pull-to-refresh reloads through configure(false, true).
        activity.configure(false, true);
    }

    @Override
    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // The list, not the content view passed in, decides whether a pull-down may start.
        return RefreshUtils.canPullDown(frame, activity.listView, header);
    }
}
