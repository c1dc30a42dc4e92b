/*
 * Handles the result of the second change step. It shows a loading dialog when the request starts.
 * On success it dismisses the dialog and, if the owning fragment is still attached to an activity,
 * calls ServiceUtil.autoLogin with it.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class ChangeEmailOrPhone1CallBack extends GsonCallBack<JsonElementBean> {
	final ChangeEmailOrPhone1Fragment owner;

	public ChangeEmailOrPhone1CallBack(ChangeEmailOrPhone1Fragment owner, Context context) {
		super(context);
		this.owner = owner;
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
		if (owner.getActivity() != null) {
			ServiceUtil.autoLogin(owner);
		}
	}
}
