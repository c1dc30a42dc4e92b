/*
 * Pull-to-refresh callbacks for MePublishFragment: a pull calls loadData(false), paired with the
 * load-more listener's loadData(true), and checkCanDoRefresh tests the fragment's listView instead
 * of the content view passed in by the frame.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class MePublishRefreshHandler implements PtrHandler {

    final MePublishFragment fragment;

    MePublishRefreshHandler(MePublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        fragment.loadData(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
