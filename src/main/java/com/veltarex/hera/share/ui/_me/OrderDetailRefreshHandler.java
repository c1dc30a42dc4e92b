/*
 * Pull-to-refresh callbacks for OrderDetailActivity: a pull reloads through configure(false,
 * true), and pulling is allowed only when the activity's scrollView, rather than the content view
 * the frame supplies, can be pulled down.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class OrderDetailRefreshHandler implements PtrHandler {

    final OrderDetailActivity activity;

    OrderDetailRefreshHandler(OrderDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        activity.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.scrollView, header);
    }
}
