/*
 * Tracks a goods-delete request from the publisher's detail screen. A "deleting" dialog appears
 * when the request starts; on success the app-wide published and goods-changed flags are set and
 * the screen closes.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.hera.share.App;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

class DeleteGoodsCallback extends GsonCallBack<JsonElementBean> {

    final GoodsDetailPublishActivity activity;

    DeleteGoodsCallback(GoodsDetailPublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在删除"), activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean data) {
        dismissLoading();
        App.setGoodsPublished(true);
        App.setGoodsChanged(true);
        // Skips finish when the activity is already closing, so it is never finished twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
