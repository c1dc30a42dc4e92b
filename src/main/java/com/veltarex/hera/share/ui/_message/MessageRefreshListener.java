/*
 * Pull-to-refresh handler of the message fragment: a pull is allowed only while the fragment's
 * list can be pulled down, and starting a refresh calls the fragment's configure(false, true).
 */
package com.veltarex.hera.share.ui._message;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class MessageRefreshListener implements PtrHandler {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check runs on fragment.listView instead of the content view passed in, so the list's
        // own scroll position decides whether a pull starts.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.configure(false, true);
    }
}
