package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.veltarex.service.dr._member.UPMember;

import g.api.tools.GenericTypeUtils;

/**
 * Submits the security answers, either to verify identity or to recover the password.
 */
class VerifySecurityNextClickListener implements View.OnClickListener {

    final VerifySecurityFragment fragment;

    VerifySecurityNextClickListener(VerifySecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Locked for one second against double taps, whether or not the answers are accepted.
        fragment.nextButton.setClickable(false);
        fragment.nextButton.setEnabled(false);
        fragment.handler.postDelayed(new VerifySecurityResetRunnable(this), 1000);
        // Nothing is sent unless saveAnswers accepts the answers.
        if (fragment.saveAnswers()) {
            String data = null;
            try {
                String jsonString = new Gson().toJson(fragment.securityResults);
                // Builds the body by hand: address "a" gives {"id":"a","answers":[...]}. If
                // serialization throws, data stays null and is still sent.
                data = "{\"id\":\"" + fragment.address + "\",\"answers\":" + jsonString + "}";
            } catch (Exception e) {

            }

            Action1<GServerGsonResult> callBack = new Action1<GServerGsonResult>() {
                @Override
                public void call(GServerGsonResult result) {
                	// A null result ends the callback without any message.
                	if (result == null) {
						return;
					}
                    if (result.getResultID() == GENT_RESULT.RESULT_OK) {
                        // Identity check: show success, then close the activity after 500 ms.
                        if (!fragment.isVerifyForPassword) {
                            SecurityVerifyHolder holder = new SecurityVerifyHolder(v.getContext(), result.getData()
                                    + "", fragment.questionnnairIds);

                            GenericTypeUtils.showMessage(v.getContext(), "验证成功");
                            v.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    fragment.getActivity().finish();
                                }
                            }, 500);
                        } else {
                            // Password recovery: open SetLoginPasswordFragment in reset mode and
                            // close this activity.
                            GenericTypeUtils.showMessage(v.getContext(), "验证成功");
                            UserPassport.setPasswordLastTime(0);
                            Bundle arguments = new Bundle();
                            SecurityVerifyHolder holder = new SecurityVerifyHolder(v.getContext(), result.getData()
                                    + "", fragment.questionnnairIds);
                            arguments.putString(SetLoginPasswordFragment.KEY_IS_RESET, true + "");
                            FragmentShellUtils.launch(v.getContext(), SetLoginPasswordFragment.class, arguments);
                            fragment.getActivity().finish();
                        }
                    } else {
                        GenericTypeUtils.showMessage(v.getContext(), "验证失败");
                    }
                }
            };

            // One callback serves both flows. Only the endpoint differs.
            if (!fragment.isVerifyForPassword) {
                UPMember.getInstance().AuthByQuestionStep2(data, callBack);
            } else {
                UPMember.getInstance().PwdFindSetp2_Auth_Question_2(data, callBack);
            }
        }

    }
}
