/*
 * Handles the reply to the security-answer submission started by the next-button listener, showing
 * a loading dialog while the request runs. On success it closes the dialog and, if the fragment is
 * still attached, returns RESULT_OK with the fragment's address and the session id read from the
 * reply.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

class VerifySecurityNextCallback extends GsonCallBack<JsonElementBean> {
    final VerifySecurityNextClickListener listener;

    VerifySecurityNextCallback(VerifySecurityNextClickListener nextClickListener, Context context) {
        super(context);
        listener = nextClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在验证"),
                listener.fragment.getFragmentManager());
    }

    @Override
    public void onDoSuccess(JsonElementBean result) {
        dismissLoading();
        if (listener.fragment.getActivity() != null) {
            try {
                GenericTypeUtils.showToast(getContext(), "安保问题验证成功");
                Intent intent = new Intent();
                intent.putExtra("PASSWORD_FIND_RESULT_ID", listener.fragment.address);
                // The reply's result element is parsed with Gson as a plain String, so it has to
                // be a JSON string value; any exception here is caught and leaves the screen open.
                intent.putExtra("AUTH_RESULT_SESSION_ID", new Gson().fromJson(result.result,
                        String.class));
                listener.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                listener.fragment.getActivity().finish();
            } catch (Exception e) {
                //ignore
            }
        }
    }

}
