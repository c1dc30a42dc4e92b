/*
 * Handles the server reply to a nickname change made in PersonalSetNickNameFragment. A loading
 * dialog is shown when the request starts. On success the saved login data takes the submitted
 * text, and the hosting activity finishes with RESULT_OK.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class NickNameSubmitCallBack extends GsonCallBack<JsonElementBean> {

    final PersonalSetNickNameFragment fragment;
    /**
     * The submitted text is written into the saved login data only after the server reports
     * success.
     */
    private String inputStr;

    public NickNameSubmitCallBack(PersonalSetNickNameFragment fragment, Context context,
            String inputStr) {
        super(context);
        this.fragment = fragment;
        this.inputStr = inputStr;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.showLoading(
                LoadingDialogFragment.newInstanceWithMessage("正在提交"),
                fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean result) {
        // The dialog is dismissed before the activity check, so it closes even when the fragment
        // is no longer attached to an activity.
        dismissLoading();
        if (fragment.getActivity() != null) {
            LoginResultBean lastLogin = ServiceUtil
                    .getLoginData(this.getContext());
            lastLogin.unickname = inputStr;
            ServiceUtil.saveLoginData(this.getContext(), lastLogin);
            // PersonalSetFragment started this screen with request code 1132 and re-binds its
            // nickname row when RESULT_OK comes back.
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}
