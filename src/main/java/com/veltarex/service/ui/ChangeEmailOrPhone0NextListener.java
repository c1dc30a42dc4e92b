/*
 * Handles the send-code click on the first change step. It disables the send button and schedules
 * a state refresh one second later. It then asks the member service to send a code to the typed
 * email address or phone number, with a callback that keeps that address.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import g.api.tools.GenericTypeUtils;

class ChangeEmailOrPhone0NextListener implements View.OnClickListener{
    final ChangeEmailOrPhone0Fragment fragment;
    
    ChangeEmailOrPhone0NextListener(ChangeEmailOrPhone0Fragment changeEmailOrPhone0Fragment) {
        super();
        this.fragment = changeEmailOrPhone0Fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendCodeButton.setClickable(false);
        fragment.sendCodeButton.setEnabled(false);

        fragment.handler.postDelayed(
                new ChangeEmailOrPhone0EnableRunnable(this),
                1000);

        // 发送验证邮件或验证短信
        boolean hasValidateSend = UPMember.getInstance().EmailOrPhoneChangeStep1(
                fragment.inputValue,    // 地址
                fragment.authSessionId, // session id
                fragment.isForEmail,    // 为邮箱发送
                new ChangeEmailOrPhone0SendCodeCallBack(fragment, v.getContext(), fragment.inputValue));
        // A false return is reported to the user as a badly formatted email or phone number. The
        // button still recovers through the delayed refresh.
        if(!hasValidateSend){
            GenericTypeUtils.showToast(
                    v.getContext(),
                    (fragment.isForEmail ? "邮箱" : "手机号") + "格式不正确");
        }
    }

}
