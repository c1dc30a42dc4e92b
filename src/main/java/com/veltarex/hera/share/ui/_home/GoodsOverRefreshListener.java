package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;

class GoodsOverRefreshListener implements RefreshHandler {

    final GoodsOverListFragment fragment;

    GoodsOverRefreshListener(GoodsOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads from the start. This is the only call here that passes true as the second
        // configure flag.
        fragment.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Whether a pull may start is judged on fragment.listView, not on the content view passed
        // in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

}
