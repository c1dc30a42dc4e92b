/*
 * Connects pull-to-refresh on the list to the activity, which reloads through configure(false,
 * true).
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class MyXieYouRefreshListener implements PtrHandler {
    final MyXieYouActivity activity;

    MyXieYouRefreshListener(MyXieYouActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.configure(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
        // The pull test checks dictionaryListView, the same list whose header count the row click
        // listener subtracts.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,activity.dictionaryListView, content);
    }
}
