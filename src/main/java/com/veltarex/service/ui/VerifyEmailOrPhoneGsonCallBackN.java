/*
 * Tracks the code-check request for VerifyEmailOrPhoneFragment. It shows a "正在验证" loading dialog.
 * On success it returns the fragment's address and the session id parsed from the result to the
 * host activity with RESULT_OK, then finishes the activity.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

//============================================================================
//验证邮箱/手机-验证
//==============================================================================
class VerifyEmailOrPhoneGsonCallBackN extends GsonCallBack<JsonElementBean>{
	final VerifyEmailOrPhoneFragment fragment;
	public VerifyEmailOrPhoneGsonCallBackN(VerifyEmailOrPhoneFragment fragment,Context context) {
		super(context);
		this.fragment=fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstanceWithMessage("正在验证"),fragment.getFragmentManager());
	}
	@Override
	public void onDoSuccess(JsonElementBean bean) {
		dismissLoading();
		
		// When the fragment is detached, the dialog is still dismissed but no result is returned.
		if(fragment.getActivity()!=null){
			Intent data=new Intent();
			data.putExtra("PASSWORD_FIND_RESULT_ID", fragment.address);
			// This parse has no try block, so an exception leaves onDoSuccess before setResult and
			// finish run.
			String sessionid=new Gson().fromJson(bean.result, String.class);
			data.putExtra("AUTH_RESULT_SESSION_ID", sessionid);
			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		}
	}

}
