/*
 * Pull-to-refresh callbacks for MeCollectFragment: a pull reloads through the fragment's
 * configure, and whether a pull may start is decided by the fragment's own listView rather than by
 * the content view the frame passes in.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class MeCollectRefreshHandler implements PtrHandler {

    final MeCollectFragment fragment;

    MeCollectRefreshHandler(MeCollectFragment fragment) {

        this.fragment = fragment;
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
