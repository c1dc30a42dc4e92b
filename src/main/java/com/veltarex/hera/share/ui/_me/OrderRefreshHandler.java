/*
 * Pull-to-refresh callbacks for OrderFragment: a pull calls loadOrders(false), the counterpart of
 * OrderLoadMoreListener's loadOrders(true), and a pull may start only when the fragment's listView
 * allows it, whatever content view is passed in.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class OrderRefreshHandler implements PtrHandler {

    final OrderFragment fragment;

    OrderRefreshHandler(OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        fragment.loadOrders(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
