package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;
import g.api.views.pull2refreshview.RefreshUtils;

class BasketRefreshHandler implements RefreshHandler {

    final BasketFragment fragment;

    BasketRefreshHandler(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh reloads through loadData(false, true).
        fragment.loadData(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when RefreshUtils.canPullDown allows it for the fragment's list.
        return RefreshUtils.canPullDown(frame, fragment.listView, header);
    }
}
