package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class RegisterOkSubmitClickListener implements View.OnClickListener{
	final RegisterOkFragment fragment;
	RegisterOkSubmitClickListener(RegisterOkFragment mRegisterOkFragment){
		this.fragment = mRegisterOkFragment;
	}
	@Override
	public void onClick(View v) {
		//提交
        fragment.submitButton.setClickable(false);
        // The submit button is disabled here; this listener re-enables it only when no request is sent.
        fragment.submitButton.setEnabled(false);
		// Third-party sign-ups register with the platform profile plus the phone. With no profile
		// info, nothing is sent and the button is enabled again.
		if (fragment.isThirdPartyLogin) {
				if(fragment.thirdPartyInfo != null){
					UPMember.getInstance().registerthird(fragment.thirdPartyInfo.userId,
							fragment.thirdPartyInfo.platformType,
							fragment.thirdPartyInfo.nickname,
							fragment.thirdPartyInfo.nickname,
							fragment.thirdPartyInfo.sex,
							"",
							fragment.thirdPartyInfo.header,
							fragment.phoneNumber,
							new RegisterOkGsonCallBack(fragment, v.getContext())
                      );
                   } else {
					fragment.submitButton.setClickable(true);
					fragment.submitButton.setEnabled(true);
				}
			} else {
			// Otherwise registers with the address, the code session, the code and the password.
			UPMember.getInstance().register(fragment.address,
					fragment.randCodeSessionId,
					fragment.randCode, fragment.password, fragment.phoneNumber,
					new RegisterOkGsonCallBack(fragment, v.getContext()));
		}
	
	}

}
