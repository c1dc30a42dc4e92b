/*
 * Handles the server reply of the second password-recovery step for PasswordFind2Fragment. A
 * loading dialog is shown when the request starts; on success it is dismissed and the shell
 * activity swaps in PasswordFind3Fragment.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.os.Bundle;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.FragmentShellActivity;

class PasswordFind2CallBack extends GsonCallBack<JsonElementBean> {
    final PasswordFind2Fragment fragment;

    public PasswordFind2CallBack(PasswordFind2Fragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance();
        this.showLoading(loadingDialog, this.fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean result) {
        this.dismissLoading();
        
        // A reply can arrive after the fragment has left its activity; getActivity() then returns
        // null and navigation is skipped, though the dialog is still dismissed.
        if (this.fragment.getActivity() != null) {
            Bundle bundle = new Bundle();
            
            PasswordFind3Fragment nextFragment = new PasswordFind3Fragment();
            nextFragment.setArguments(bundle);
            
            ((FragmentShellActivity) this.fragment.getActivity())
                .replaceFragment(nextFragment, false);
        }
    }
}
