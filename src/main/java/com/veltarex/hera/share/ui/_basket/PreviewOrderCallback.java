/*
 * Handles the order-preview reply for a direct purchase from the scan detail screen. A progress
 * dialog appears at the start, and a non-empty preview is passed to GoodsBuyActivity for result.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.content.Intent;

import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;

class PreviewOrderCallback extends GsonCallBack<OrderPreviewBean> {
    final GoodsDetailScanActivity activity;

    PreviewOrderCallback(GoodsDetailScanActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingProgressDialogFragment.newInstance(), activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(OrderPreviewBean data) {
        dismissLoading();
        // A missing result or an empty item list stops here after the dialog closes, so no buy
        // screen opens.
        if (data.result == null || data.result.list == null || data.result.list.size() == 0) {
            return;
        }
        Intent localIntent = new Intent(context, GoodsBuyActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtra("GOODS_DATA", data);
        localIntent.putExtra("ForDirectBuy", true);
        // Request code 2104 makes GoodsDetailScanActivity finish when the buy screen returns
        // RESULT_OK.
        activity.startActivityForResult(localIntent, 2104);
    }
}
