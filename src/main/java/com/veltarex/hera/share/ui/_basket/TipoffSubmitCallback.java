/*
 * Handles the reply to a report submission. A "submitting" dialog appears on the fragment's
 * manager when the request starts; on success a confirmation toast shows, the dialog closes, and
 * the hosting activity finishes.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

class TipoffSubmitCallback extends GsonCallBack<JsonElementBean> {
    final GoodsTipoffFragment fragment;

    TipoffSubmitCallback(GoodsTipoffFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交"), fragment.getFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean data) {
        GenericTypeUtils.showToast(context, "举报成功");
        dismissLoading();
        // The fragment may have been detached in the meantime, so finishing is skipped when it has
        // no activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
