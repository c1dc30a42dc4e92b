/*
 * Loads a captcha for the login screen. A loading dialog shows while the request runs. On success
 * the dialog closes, the returned image appears in the fragment's captcha view, the input hint is
 * set from the reply's description, and the captcha session id is stored on the fragment.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._random.ImageCodeBean;
import com.veltarex.service.util.GsonCallBack;

//获取验证码
class LoginFragment$MyGsonCallBack_C extends GsonCallBack<ImageCodeBean> {
   final LoginFragment fragment;
   
   public LoginFragment$MyGsonCallBack_C(LoginFragment fragment, Context context) {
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
       fragment.imageCodeEdit.setHint(bean.result.description);
       fragment.imageCodeSessionId = bean.result.randimagesessionid;
   }

}
