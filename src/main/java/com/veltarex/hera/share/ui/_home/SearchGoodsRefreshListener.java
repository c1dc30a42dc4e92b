package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;
import g.api.views.pull2refreshview.RefreshHelper;

/**
 * Pull-to-refresh for the search list.
 */
class SearchGoodsRefreshListener implements RefreshHandler {

    final SearchGoodsActivity activity;

    SearchGoodsRefreshListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        activity.loadGoods(false, true, false);
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // Whether a pull may start is judged on activity.listView, not on the content view passed
        // in.
        return RefreshHelper.canRefresh(frame, activity.listView, header);
    }
}
