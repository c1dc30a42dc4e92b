/*
 * Handles the reply to a password change from PasswordUpdateFragment. A loading dialog covers the
 * request; on success it is dismissed and the hosting activity is finished, unless the fragment
 * has already left it.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

class PasswordUpdateCallBack extends GsonCallBack<JsonElementBean> {
    final PasswordUpdateFragment fragment;

    public PasswordUpdateCallBack(PasswordUpdateFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialogFragment loadingDialog = 
            LoadingDialogFragment.newInstanceWithMessage("正在提交");
        this.showLoading(loadingDialog, this.fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean result) {
        this.dismissLoading();
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
