/*
 * Runnable that calls the layout's refreshCallback with the layout itself when run. It does
 * nothing while no callback is set.
 */
package com.veltarex.hera.share.ui.views;

class RefreshCallbackTask implements Runnable {

    final MyPTRRefreshLayout refreshLayout;

    RefreshCallbackTask(MyPTRRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        if (refreshLayout.refreshCallback != null) {
            refreshLayout.refreshCallback.onRefresh(refreshLayout);
        }
    }
}
