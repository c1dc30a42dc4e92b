/*
 * Starts a pull-to-refresh reload with loadGoods(false, true, false), which differs from retry
 * only in the last flag. A pull is allowed only when PtrDefaultHandler finds that the activity's
 * list can be pulled down.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;

class SearchGoodsRefreshListener implements RefreshHandler {

    final SearchGoodsActivity activity;

    SearchGoodsRefreshListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadGoods(false, true, false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
