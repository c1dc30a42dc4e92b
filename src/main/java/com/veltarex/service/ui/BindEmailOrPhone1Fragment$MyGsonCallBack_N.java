/*
 * Handles the response to step 1 of binding an email or phone, the request that submits the
 * verification code. It shows a loading dialog when the request starts. On success it dismisses
 * the dialog and, if the fragment is still attached, calls ServiceUtil.autoLogin with it.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class BindEmailOrPhone1Fragment$MyGsonCallBack_N extends GsonCallBack<JsonElementBean> {
    final BindEmailOrPhone1Fragment fragment;
    private String randcodessionid;
    private String randcode;

    public BindEmailOrPhone1Fragment$MyGsonCallBack_N(BindEmailOrPhone1Fragment fragment, Context context,
            String randcodessionid, String randcode) {
        super(context);
        this.fragment = fragment;
        this.randcodessionid = randcodessionid;
        this.randcode = randcode;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在绑定"), fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean t) {
        dismissLoading();
        // Calling autoLogin is skipped when the fragment has already been detached from its
        // activity.
        if (fragment.getActivity() != null) {
            ServiceUtil.autoLogin(fragment);
        }
    }
}
