/*
 * Handles the response to the send-code request made from the first change step. It shows a
 * loading dialog while the request runs and parses the result as a session token. On success it
 * puts the entered address and that token into the first fragment's own argument bundle. It then
 * passes that same bundle to a new ChangeEmailOrPhone1Fragment, which the host activity shows.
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

class ChangeEmailOrPhone0SendCodeCallBack extends GsonCallBack<JsonElementBean> {
	final ChangeEmailOrPhone0Fragment owner;
	/**
	 * The address typed on the first screen; it is forwarded under the key "address".
	 */
	private String inputStr;

	public ChangeEmailOrPhone0SendCodeCallBack(ChangeEmailOrPhone0Fragment owner, Context context,
			String inputStr) {
		super(context);
		this.owner = owner;
		this.inputStr = inputStr;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstanceWithMessage("正在验证"),
				owner.getFragmentManager());
	}

	@Override
	public void onDoSuccess(JsonElementBean object) {
		dismissLoading();
		String randsession = null;
		try {
			// Any parse failure leaves randsession null, so the flow stays on this screen after a message.
			randsession = new Gson().fromJson(object.result, String.class);
		} catch (Exception e) {
			GenericTypeUtils.showToast(getContext(),
					"验证码发送失败，请重试");
		}
		// The owner must still be attached, because getActivity returns null for a detached
		// fragment and the activity is cast and used below.
		if (randsession != null && owner.getActivity() != null) {
			// success
			GenericTypeUtils.showToast(getContext(),
					"验证码已发送，请注意查收");
			// The owner's own bundle is reused rather than a new one, so IS_FOR_EMAIL and
			// AUTH_RESULT_SESSION_ID carry over to the second step unchanged.
			Bundle data = owner.getArguments();
			data.putString("address", inputStr);
			data.putString("randsessionid", randsession);
			ChangeEmailOrPhone1Fragment f1 = new ChangeEmailOrPhone1Fragment();
			f1.setArguments(data);
			((FragmentShellActivity) owner.getActivity()).showFragment(f1);
		}
	}
}
