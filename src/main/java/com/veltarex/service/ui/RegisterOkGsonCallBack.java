/*
 * Tracks the registration request for RegisterOkFragment. onStart shows a "正在注册" loading dialog.
 * On success it parses the result as LoginResultBean, puts it in the host activity's result with
 * the login name or platform name, shows a toast and finishes the activity. On failure only the
 * submit button is re-enabled, so the user can retry.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

//============================================================================
//注册
//==============================================================================
class RegisterOkGsonCallBack extends GsonCallBack<JsonElementBean>{
	final RegisterOkFragment fragment;
	public RegisterOkGsonCallBack(RegisterOkFragment fragment,Context context) {
		super(context);
		this.fragment=fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstanceWithMessage("正在注册"),fragment.getFragmentManager());
	}
	@Override
	public void onDoSuccess(JsonElementBean bean) {
		dismissLoading();
		// The button is re-enabled before the activity check, so it is reset even when the
		// fragment is detached.
		fragment.submitButton.setClickable(true);
		fragment.submitButton.setEnabled(true);
		if(fragment.getActivity()!=null){
			Bundle bundle=new Bundle();
			RegisterOkFragment fg=new RegisterOkFragment();
			fg.setArguments(bundle);
			try{
				// If parsing throws, the result is RESULT_CANCELED. If it returns null, no result
				// is set here.
				LoginResultBean lb= new Gson().fromJson(bean.result, LoginResultBean.class);
				if(lb!=null){
					Intent data=new Intent();
					data.putExtra("USER_LOGIN_DATA", lb);
					if(!fragment.isThirdPartyLogin){
						data.putExtra("USER_LOGIN_NAME", fragment.address);
					}else{
						data.putExtra("THIRD_PLATFORM_NAME", fragment.thirdPartyInfo.platformName);
					}
					fragment.getActivity().setResult(Activity.RESULT_OK, data);
				}
			}catch(Exception e){
				fragment.getActivity().setResult(Activity.RESULT_CANCELED);
			}
			
			// The toast and finish run whenever the activity exists, even after a cancelled
			// result.
			GenericTypeUtils.showToast(getContext(),"恭喜！注册成功",true);
			fragment.getActivity().finish();
		}
	}
	@Override
	public void onFailure(String errMessage) {
		super.onFailure(errMessage);
		fragment.submitButton.setClickable(true);
		fragment.submitButton.setEnabled(true);
	}
}
