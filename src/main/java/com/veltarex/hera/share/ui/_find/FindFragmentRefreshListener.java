/*
 * Connects the pull-to-refresh frame to FindFragment. A pull runs configure(false, true), the
 * reverse of the load-more call. A pull is allowed only when PtrDefaultHandler judges the
 * fragment's listView can be pulled down, rather than the content view the frame passes in.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class FindFragmentRefreshListener implements PtrHandler {


    final FindFragment fragment;

    FindFragmentRefreshListener(FindFragment f) {
        this.fragment = f;

    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        fragment.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
