/*
 * Loads a captcha for the password-recovery screen. A loading dialog shows during the request,
 * then the image is displayed, the description becomes the input hint, and the session id is
 * stored on the fragment. The account-lookup callback later forwards that stored session id to the
 * verification screen.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._random.ImageCodeBean;
import com.veltarex.service.util.GsonCallBack;

//获取验证码
class PasswordFind0Fragment$MyGsonCallBack_C extends GsonCallBack<ImageCodeBean> {
	final PasswordFind0Fragment fragment;
	
	public PasswordFind0Fragment$MyGsonCallBack_C(PasswordFind0Fragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstance(), fragment.getFragmentManager());
	}

	@Override
	public void onDoSuccess(ImageCodeBean bean) {
		dismissLoading();
		ImageLoader.getInstance().displayImage(bean.result.randimage, fragment.imageCodeView);
		fragment.imageCodeEdit.setHint( bean.result.description);
		fragment.imageCodeSessionId = bean.result.randimagesessionid;
	}
}
