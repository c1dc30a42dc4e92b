/*
 * Connects the chat screen's pull-down gesture to MessageChatActivity: starting a refresh calls
 * loadHistory(false, true).
 */
package com.veltarex.hera.share.ui._message;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PullRefreshHandler;

class MessageRefreshHandler implements PullRefreshHandler {
    final MessageChatActivity activity;

    MessageRefreshHandler(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadHistory(false, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                   View content, View header) {
        // Whether a pull may start is judged from activity.messageList, not the content view
        // passed in, so only that list's position counts.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.messageList, header);
    }
}
