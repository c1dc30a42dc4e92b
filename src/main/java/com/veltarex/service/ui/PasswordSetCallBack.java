/*
 * Handles the reply to a password-set request from PasswordSetFragment. A loading dialog is shown
 * while the request runs; on success it either logs in automatically or closes the activity.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class PasswordSetCallBack extends GsonCallBack<JsonElementBean> {
    
    final PasswordSetFragment fragment;

    public PasswordSetCallBack(PasswordSetFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialogFragment loadingDialog = 
            LoadingDialogFragment.newInstanceWithMessage("\u6b63\u5728\u63d0\u4ea4");
        this.showLoading(loadingDialog, this.fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean result) {
        this.dismissLoading();
        
        if (this.fragment.getActivity() != null) {
            // isFirstSet comes from the fragment arguments: a first-time set goes on to automatic
            // login, while a reset just finishes the activity.
            if (this.fragment.isFirstSet) {
                ServiceUtil.autoLogin(this.fragment);
            } else {
                this.fragment.getActivity().finish();
            }
        }
    }
}
