/*
 * Tracks the send-code request for VerifyEmailOrPhoneFragment. It shows a loading dialog on start.
 * On success it parses the result as a string and, when that is not null, shows a toast and stores
 * it in fragment.verifyCode and fragment.codeSent.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

//============================================================================
//验证邮箱/手机-发送验证码
//==============================================================================
class VerifyEmailOrPhoneGsonCallBackG extends GsonCallBack<JsonElementBean>{
	final VerifyEmailOrPhoneFragment fragment;
	public VerifyEmailOrPhoneGsonCallBackG(VerifyEmailOrPhoneFragment fragment,Context context) {
		super(context);
		this.fragment=fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstance(),fragment.getFragmentManager());
	}

	@Override
	public void onDoSuccess(JsonElementBean bean) {
		dismissLoading();
		String vcode=null;
		try{
			// A parse failure is swallowed and leaves vcode null, so codeSent stays as it was.
			// refreshSubmitState is not called here, so the button reflects codeSent only at its
			// next refresh.
			vcode=new Gson().fromJson(bean.result,String.class);
		}catch(Exception e){
		}
		if(vcode!=null){
			GenericTypeUtils.showToast(getContext(), "验证码已发送，请注意查收");
			fragment.verifyCode=vcode;
			fragment.codeSent=true;
		}
	}

}
