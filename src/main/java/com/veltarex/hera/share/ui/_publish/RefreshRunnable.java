package com.veltarex.hera.share.ui._publish;

/**
 * Wraps showRestoreDraftDialog() so it can be posted as a Runnable and run later.
 */
class RefreshRunnable implements Runnable {

    final PublishGoodsFragment fragment;

    RefreshRunnable(PublishGoodsFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void run() {
        this.fragment.showRestoreDraftDialog();
    }
}
