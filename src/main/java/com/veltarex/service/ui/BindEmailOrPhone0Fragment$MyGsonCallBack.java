/*
 * Handles the response to step 0 of binding an email or phone, the request that sends a
 * verification code to the entered address. It shows a loading dialog when the request starts. On
 * success it parses a session id from the result and opens BindEmailOrPhone1Fragment with the
 * address, session id and mode in its arguments.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

class BindEmailOrPhone0Fragment$MyGsonCallBack extends GsonCallBack<JsonElementBean> {
    /**
     * The fragment is kept for its fragment manager, arguments, mode and activity.
     */
    final BindEmailOrPhone0Fragment fragment;
    private String inputStr;

    public BindEmailOrPhone0Fragment$MyGsonCallBack(BindEmailOrPhone0Fragment fragment, Context context,
            String inputStr) {
        super(context);
        this.fragment = fragment;
        this.inputStr = inputStr;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This loading dialog stays up until onDoSuccess dismisses it.
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在验证"), fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean t) {
        dismissLoading();
        String sessionid = null;
        try {
            // The result must be a JSON string holding the session id; if it does not parse,
            // sessionid stays null and the screen stays after a message.
            sessionid = new Gson().fromJson(t.result, String.class);
        } catch (Exception e) {
            // The failure toast appears only when parsing throws.
            GenericTypeUtils.showToast(getContext(), "验证码发送失败，请重试");
        }
        // A detached fragment has no activity, so navigation is skipped.
        if (sessionid != null && fragment.getActivity() != null) {
            GenericTypeUtils.showToast(getContext(), "验证码已发送，请注意查收");
            // The fragment's own arguments bundle is reused, so step 1 receives the IS_FOR_EMAIL
            // flag that was used to open step 0, plus the two keys added here.
            Bundle ba = fragment.getArguments();
            if (ba == null) {
                // Without arguments this step works in its default mode, which step 1 must share.
                ba = new Bundle();
                ba.putBoolean("IS_FOR_EMAIL", fragment.isForEmail);
            }
            ba.putString("address", inputStr);
            ba.putString("randcodessionid", sessionid);
            BindEmailOrPhone1Fragment nextFragment = new BindEmailOrPhone1Fragment();
            nextFragment.setArguments(ba);
            ((FragmentShellActivity) fragment.getActivity()).showFragment(nextFragment);
        }
    }
}
