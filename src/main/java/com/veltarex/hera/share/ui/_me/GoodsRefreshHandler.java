/*
 * Connects pull-to-refresh to the goods page. A pull calls activity.configure(false, true).
 * Pulling is allowed only when the activity's list view, rather than the content view passed in,
 * can be pulled down.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;

class GoodsRefreshHandler implements
        RefreshHandler {
    final MeHomeGoodsActivity activity;

    GoodsRefreshHandler(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
