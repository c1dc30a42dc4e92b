package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

/**
 * Pull-to-refresh handler for the home screen. Each refresh calls configure(false, true), the
 * reverse of the flags HomeLoadMoreListener passes.
 */
class HomeRefreshListener implements PtrHandler {
    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        homeFragment.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View top, View content) {
        // pull to refresh only while the content can be pulled down and the menu is closed
        return (PtrDefaultHandler.checkContentCanBePulledDown(frame, homeFragment.listView, content) && !homeFragment.headerView.isTouching());
    }
}
