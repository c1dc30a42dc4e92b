/*
 * Handles the verify click on the second change step. The button is locked and refreshed a second
 * later. The earlier auth session id, the target address, the code session id and the typed code
 * are then sent to the member service, whose answer goes to a callback.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class ChangeEmailOrPhone1NextListener implements View.OnClickListener {
	final ChangeEmailOrPhone1Fragment fragment;
	
	ChangeEmailOrPhone1NextListener(ChangeEmailOrPhone1Fragment changeEmailOrPhone1Fragment) {
		super();
		this.fragment = changeEmailOrPhone1Fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sendCodeButton.setClickable(false);
		fragment.sendCodeButton.setEnabled(false);

		fragment.handler.postDelayed(
				new ChangeEmailOrPhone1EnableRunnable(this),
				1000);

		// 验证邮件或验证短信
		UPMember.getInstance().EmailOrPhoneChangeStep2(
				fragment.authSessionId, // 之前获取的 session id
				fragment.address, // 地址
				fragment.randSessionId, // 验证码sessionid
				fragment.inputValue, // 验证码
				fragment.isForEmail,
				new ChangeEmailOrPhone1CallBack(fragment, v.getContext()));
	}

}
