/*
 * Handles the response to submitting the security questions. It reaches the fragment through the
 * submit listener, showing a loading dialog on start. On success it dismisses the dialog and calls
 * ServiceUtil.autoLogin with the fragment.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class BindSecurityFragment$SubmitCallBack extends GsonCallBack<JsonElementBean> {
    final BindSecuritySubmitListener listener;

    BindSecurityFragment$SubmitCallBack(BindSecuritySubmitListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交"), listener.fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean t) {
        dismissLoading();
        // Unlike the bind callbacks, this does not check that the fragment is still attached
        // before calling autoLogin.
        ServiceUtil.autoLogin(listener.fragment);
    }
}
