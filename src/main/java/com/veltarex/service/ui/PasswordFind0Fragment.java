/*
 * First password-recovery screen, where the user enters an account and a captcha. initViews wires
 * the watchers and listeners and at once requests a captcha, whose callback fills the image, the
 * hint and imageCodeSessionId. The next button is enabled only while both inputs are non-empty.
 * The verification screen returns under request code 1111 with two session ids. When both are
 * present, PasswordFind2Fragment is shown in the same shell activity with them as arguments.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.dr._random.UPRandom;
import com.veltarex.service.ui.views.XEditText;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

/**输入账号界面*/
public class PasswordFind0Fragment extends AbsBaseFragment {
    Handler handler;
    /**
     * Refreshed by each isInputValid call.
     */
    String account, imageCode;
    EditText imageCodeEdit;
    TextView nextButton;
    /**
     * Written by the captcha callback and read by the account-lookup callback when it opens
     * verification.
     */
    String imageCodeSessionId;
    ImageView imageCodeView;
    private XEditText accountInput;
    private EditText accountEdit;

    /* Lets the listener classes of this package refresh the private button state. */
    static void callUpdateNextButton(PasswordFind0Fragment fragment) {
        fragment.updateNextButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any callbacks posted to this handler are removed in onDestroy.
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics start and end are paired with resume and pause, so each visible period is
        // reported once.
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_password_find_0, container, false);
        initViews(mainView);
        return GenericTypeUtils.wrapView(mainView);
    }

    private void initViews(View mainView) {
        TextView centerTextView = (TextView) mainView.findViewById(R.id.base_top_bar_center_text);
        centerTextView.setText("找回密码");
        View backImageView = mainView.findViewById(R.id.base_top_bar_left);
        backImageView.setOnClickListener(new BackClickListener2(this));
        accountInput = (XEditText) mainView.findViewById(R.id.login_account_input);
        accountEdit = accountInput.getEditText();
        accountEdit.addTextChangedListener(new PasswordFindInputWatcher(this));
        nextButton = (TextView) mainView.findViewById(R.id.base_next_button);
        nextButton.setOnClickListener(new PasswordFindSubmitClickListener(this));
        imageCodeEdit = (EditText) mainView.findViewById(R.id.login_verify_input);
        imageCodeEdit.addTextChangedListener(new PasswordFindCodeWatcher(this));
        imageCodeView = (ImageView) mainView.findViewById(R.id.login_verify_img);
        imageCodeView.setOnClickListener(new PasswordFindCaptchaClickListener(this));
        // The captcha is requested as soon as the views exist, so the image and the session id are
        // ready before the first lookup.
        UPRandom.getInstance().imagecode_create(new PasswordFind0Fragment$MyGsonCallBack_C(this, getActivity()));

    }

    private void updateNextButton() {
        boolean usable = isInputValid();
        nextButton.setClickable(usable);
        nextButton.setEnabled(usable);
    }

    //    输入：帐号和验证码
    private boolean isInputValid() {
        // For example, account "a" with an empty captcha gives false, and imageCode is read only
        // after the account is found non-empty.
        boolean valid = false;
        account = GenericTypeUtils.getText(accountEdit, "");
        if (!account.equals("")) {
            imageCode = GenericTypeUtils.getText(imageCodeEdit, "");
            if (!imageCode.equals("")) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    if (data != null) {
                        String authResultSessionID = data.getStringExtra("AUTH_RESULT_SESSION_ID");
                        String findPwdResultSessionID = data.getStringExtra("PASSWORD_FIND_RESULT_ID");
                        // Both ids must be present; if either extra is missing, the screen stays
                        // as it is.
                        if (authResultSessionID != null && findPwdResultSessionID != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("PASSWORD_FIND_RESULT_ID", findPwdResultSessionID);
                            bundle.putString("AUTH_RESULT_SESSION_ID", authResultSessionID);
                            // The two ids are handed on unchanged as arguments, and the host
                            // activity is cast to FragmentShellActivity so it can show the next
                            // step.
                            PasswordFind2Fragment fragment = new PasswordFind2Fragment();
                            fragment.setArguments(bundle);
                            ((FragmentShellActivity) getActivity()).showFragment(fragment);
                        }
                    }
                    break;
            }
        }
    }

}
