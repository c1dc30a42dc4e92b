/*
 * Handles the confirm click of the bind step. It locks the confirm button, schedules a recheck of
 * the button one second later, and then submits the address, the code session id and the typed
 * code for verification. The server's answer goes to a callback built from the same session id and
 * code.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

class BindEmailOrPhone1NextListener implements View.OnClickListener {

    final BindEmailOrPhone1Fragment fragment;
    BindEmailOrPhone1NextListener(BindEmailOrPhone1Fragment bindEmailOrPhone1Fragment) {
        super();
        this.fragment = bindEmailOrPhone1Fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.confirmButton.setClickable(false);
        fragment.confirmButton.setEnabled(false);
        // After the 1000 ms delay the fragment's updateConfirmButton decides the button state, so
        // the button is not simply forced back on.
        fragment.handler.postDelayed(
                new BindEmailOrPhone1EnableRunnable(this),
                1000);

        // 验证 已获取的 验证码
        UPMember.getInstance().EmailOrPhoneBindSetp2(
                fragment.address, // 地址
                fragment.randCodeSessionId, // 已获取的 验证码sessionid
                fragment.input,     // 验证码
                fragment.isForEmail,    //　是否为　Email 方式进行绑定
                new BindEmailOrPhone1Fragment$MyGsonCallBack_N(fragment, v.getContext(), fragment.randCodeSessionId, fragment.input));
    }
}
