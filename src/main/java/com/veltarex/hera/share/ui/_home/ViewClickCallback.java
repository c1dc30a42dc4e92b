package com.veltarex.hera.share.ui._home;

import android.view.View;

/**
 * Single-method click callback taking the clicked view; SearchGoodsRetryListener implements it.
 */
public interface ViewClickCallback {
    public void onClick(View view);
}
