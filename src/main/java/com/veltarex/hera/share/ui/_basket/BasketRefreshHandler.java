package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;

class BasketRefreshHandler implements RefreshHandler {

    final BasketFragment fragment;

    BasketRefreshHandler(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh reloads through configure(false, true).
        fragment.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when checkContentCanBePulledDown allows it for the fragment's list.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
