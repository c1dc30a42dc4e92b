/*
 * Handles the reply to a cart-add request from the scan detail screen. A progress dialog appears
 * when the request starts; on success it closes, the app-wide cart-changed flag is set, and
 * BasketAddSuccFragment opens in a shell activity for result.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.content.Intent;

import com.veltarex.hera.share.App;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.FragmentShellActivity;

class AddCartCallback extends GsonCallBack<JsonElementBean> {
    final GoodsDetailScanActivity activity;

    AddCartCallback(GoodsDetailScanActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingProgressDialogFragment.newInstance(), activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean data) {
        dismissLoading();
        App.setCartChanged(true);
        final Intent fragmentIntent = FragmentShellActivity.createIntent(context, BasketAddSuccFragment.class, null);
        if (fragmentIntent != null) {
            // GoodsDetailScanActivity finishes itself when request code 2103 returns RESULT_OK.
            // The intent is null-checked before it is started.
            activity.startActivityForResult(fragmentIntent, 2103);
        }
    }
}
