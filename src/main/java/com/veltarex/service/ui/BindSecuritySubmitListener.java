/*
 * Handles the security submit click. It locks the confirm button for one second. If the fragment
 * can collect the answers, it builds a JSON body holding the auth session id and the
 * Gson-serialized answers, and sends that body to the question setup call.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.google.gson.Gson;
import com.veltarex.service.dr._member.UPMember;

class BindSecuritySubmitListener implements View.OnClickListener {
    
    final BindSecurityFragment fragment;
    BindSecuritySubmitListener(BindSecurityFragment bindSecurityFragment) {
        this.fragment = bindSecurityFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.confirmButton.setClickable(false);
        fragment.confirmButton.setEnabled(false);
        fragment.handler.postDelayed(
                new BindSecuritySubmitRunnable(this),
                1000);

        // 提交密保问题答案
        if (fragment.collectAnswers()) {
            // When collectAnswers returns false nothing is sent, and the button still comes back
            // through the delayed runnable.
            String json = null;
            try {
                json = "{\"authresultsessionid\":\"" + fragment.authSessionId
                        + "\",\"answers\":" + new Gson().toJson(fragment.securityResults) + "}";
            } catch (Exception e) {

            }
            
            UPMember.getInstance().QuestionSetup(json,
                    new BindSecurityFragment$SubmitCallBack(this, v.getContext()));
        }
    }
}
