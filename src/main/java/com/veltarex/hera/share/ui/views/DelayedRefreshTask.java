package com.veltarex.hera.share.ui.views;

/**
 * Runnable form of autoRefresh, so it can be posted to run later.
 */
class DelayedRefreshTask implements Runnable {

    final MyPTRRefreshLayout refreshLayout;

    DelayedRefreshTask(MyPTRRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        refreshLayout.autoRefresh();
    }
}
