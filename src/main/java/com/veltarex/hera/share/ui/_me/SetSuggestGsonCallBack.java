/*
 * Callback for the feedback submission. It shows a loading dialog when the request starts. On
 * success it dismisses the dialog, shows a thank-you toast and finishes the feedback activity.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.StringBean;

import g.api.tools.GenericTypeUtils;

class SetSuggestGsonCallBack extends
        GsonCallBack<StringBean> {
    final SetSuggestActivity activity;

    SetSuggestGsonCallBack(SetSuggestActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown through the activity's support fragment manager after the base
        // onStart has run.
        showLoading(LoadingDialogFragment.newInstance(),
                activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(StringBean bean) {
        dismissLoading();
        GenericTypeUtils.showToast(context, "非常感谢您的反馈");
        activity.finish();
    }
}
