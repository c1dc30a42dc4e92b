/*
 * Runnable that copies the message manager's conversations into the message fragment's adapter,
 * sets the empty or content state and ends the pull refresh in every case.
 */
package com.veltarex.hera.share.ui._message;

import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

/**
 * Shows the message manager's conversations in the fragment's list and ends the refresh.
 */
class RefreshListRunnable implements Runnable {
    final MessageFragment fragment;

    RefreshListRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without an activity or a manager there is nothing to show, but the refresh is still
        // completed so the header does not keep spinning.
        if (fragment.activity == null || fragment.activity.getMessageManager() == null) {
            fragment.refreshLayout.refreshComplete();
            return;
        }
        fragment.adapter.setItems(fragment.activity.getMessageManager().items);
        fragment.adapter.notifyDataSetChanged();
        // An empty list shows the empty hint over the list; otherwise the overlay is hidden.
        fragment.refreshLayout.setResultState(fragment.adapter.getCount() == 0 ? MyPTRRefreshLayout.STATE_EMPTY : MyPTRRefreshLayout.STATE_CONTENT);
        fragment.refreshLayout.refreshComplete();
    }
}
