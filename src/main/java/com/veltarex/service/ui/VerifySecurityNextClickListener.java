/*
 * Sends the security answers for checking, as identity verification or as password recovery
 * depending on isVerifyForPassword.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.google.gson.Gson;
import com.veltarex.service.dr._member.UPMember;

class VerifySecurityNextClickListener implements View.OnClickListener {

    final VerifySecurityFragment fragment;

    VerifySecurityNextClickListener(VerifySecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Locked, then re-evaluated by VerifySecurityResetRunnable after 1000 ms whether or not
        // saveAnswers succeeds.
        fragment.nextButton.setClickable(false);
        fragment.nextButton.setEnabled(false);
        fragment.handler.postDelayed(new VerifySecurityResetRunnable(this), 1000);
        // No request is sent unless saveAnswers returns true.
        if (fragment.saveAnswers()) {
            String data = null;
            try {
                // securityResults is serialized by Gson and embedded next to the address, giving
                // {"id":"<address>","answers":<json>}.
                String jsonString = new Gson().toJson(fragment.securityResults);
                data = "{\"id\":\"" + fragment.address + "\",\"answers\":" + jsonString + "}";
            } catch (Exception e) {

            }

            // A single callback serves both request kinds below.
            VerifySecurityNextCallback callBack = new VerifySecurityNextCallback(this, v.getContext());

            if (!fragment.isVerifyForPassword) {
                UPMember.getInstance().AuthByQuestionStep2(data, callBack);
            } else {
                UPMember.getInstance().PwdFindSetp2_Auth_Question_2(data, callBack);
            }
        }

    }
}
