/*
 * Runs pull-to-refresh for the interest circle list. Every refresh goes straight to
 * configure(false, true), and a pull is allowed only when the activity's list is at its top.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class MyInterestCircleRefreshListener implements PtrHandler {
    final MyInterestCircleActivity activity;

    MyInterestCircleRefreshListener(MyInterestCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The activity's listView is checked instead of the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
