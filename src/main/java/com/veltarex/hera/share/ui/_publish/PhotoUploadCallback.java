/*
 * Callback for one extra photo upload. On success and on failure alike it reports to the
 * fragment's onUploadProgress with the total photo count. It dismisses the shared loading dialog
 * only when that call says every photo is accounted for, so a failed photo still lets the publish
 * finish.
 */
package com.veltarex.hera.share.ui._publish;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

public class PhotoUploadCallback extends GsonCallBack<JsonElementBean> {

    final PublishGoodsFragment fragment;
    private int uploadCount = 0;

    public PhotoUploadCallback(PublishGoodsFragment fragment, Context context, DialogFragment loadingDialogFragment,
                               int maxCount) {
        super(context);
        this.fragment = fragment;
        this.loadingDialogFragment = loadingDialogFragment;
        this.uploadCount = maxCount;
    }

    @Override
    protected void onDoSuccess(JsonElementBean t) {
        if (fragment.onUploadProgress(context, uploadCount))
            dismissLoading();
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        if (fragment.onUploadProgress(context, uploadCount))
            dismissLoading();
    }
}
