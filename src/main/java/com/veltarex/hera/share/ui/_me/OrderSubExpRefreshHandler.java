/*
 * Connects pull-to-refresh to the order express fragment. A pull is allowed only when the
 * fragment's list can be pulled down, and a started refresh calls configure(false, true).
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.RefreshHandler;

class OrderSubExpRefreshHandler implements RefreshHandler {

    final OrderSubExpFragment fragment;

    OrderSubExpRefreshHandler(OrderSubExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout f) {
        fragment.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout f, View c, View h) {
        // The fragment's listView is checked, not the content view c that is passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(f, fragment.listView, h);
    }
}
