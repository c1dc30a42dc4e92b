/*
 * Collects and checks the new password in the second password-recovery step. onCreate reads a
 * result id and a session id from the arguments, and initViews attaches watchers to both password
 * fields. Every edit reaches updateSubmitButton through onInputChanged, which enables submission
 * only when both fields are non-empty. As a side effect it caches their text in firstPassword and
 * secondPassword, and validatePasswords later reads those cached values. A Handler lives from
 * onCreate to onDestroy, where every pending callback and message on it is dropped.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.ui.views.XEditText;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class PasswordFind2Fragment extends AbsBaseFragment {
    TextView submitButton;
    /**
     * Never null after onCreate: missing arguments or a missing key leave it as the empty string.
     */
    String resultId;
    String sessionId;
    Handler handler;
    /**
     * Written only by areInputsFilled; secondPassword is refreshed only when this value is
     * non-empty, so it can still hold text from an earlier call.
     */
    String firstPassword;
    String secondPassword;
    private XEditText firstPasswordInput;
    private XEditText secondPasswordInput;
    private EditText firstPasswordEdit;
    private EditText secondPasswordEdit;

    // Lets the fragment's listeners refresh the submit button state
    static void onInputChanged(PasswordFind2Fragment fragment) {
        fragment.updateSubmitButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        
        if (this.getArguments() != null) {
            this.resultId = this.getArguments().getString("PASSWORD_FIND_RESULT_ID");
            this.sessionId = this.getArguments().getString("AUTH_RESULT_SESSION_ID");
        }
        
        if (this.resultId == null) {
            this.resultId = "";
        }
        if (this.sessionId == null) {
            this.sessionId = "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (this.handler != null) {
            // Passing null removes all pending callbacks and messages, so nothing posted to the
            // handler runs after the fragment is destroyed.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_find_2, container, false);
        this.initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.pwd_title);
        titleTextView.setText("找回密码");
        
        View backButton = view.findViewById(R.id.pwd_back);
        backButton.setOnClickListener(new PasswordFind2BackClickListener(this));
        
        this.firstPasswordInput = (XEditText) view.findViewById(R.id.pwd_new);
        this.firstPasswordEdit = this.firstPasswordInput.getEditText();
        this.firstPasswordEdit.addTextChangedListener(new PasswordFind2InputWatcher(this));
        
        this.secondPasswordInput = (XEditText) view.findViewById(R.id.pwd_confirm);
        this.secondPasswordEdit = this.secondPasswordInput.getEditText();
        this.secondPasswordEdit.addTextChangedListener(new PasswordFind2InputWatcher2(this));
        
        this.submitButton = (TextView) view.findViewById(R.id.pwd_submit);
        this.submitButton.setOnClickListener(new PasswordFind2SubmitClick(this));
    }

    void updateSubmitButton() {
        boolean isEnabled = this.areInputsFilled();
        // Both flags are set, so while a field is empty the button neither looks active nor
        // responds to taps.
        this.submitButton.setClickable(isEnabled);
        this.submitButton.setEnabled(isEnabled);
    }

    private boolean areInputsFilled() {
        boolean result = false;
        
        this.firstPassword = GenericTypeUtils.getText(this.firstPasswordEdit, "");
        if (!this.firstPassword.equals("")) {
            this.secondPassword = GenericTypeUtils.getText(this.secondPasswordEdit, "");
            if (!this.secondPassword.equals("")) {
                result = true;
            }
        }
        
        return result;
    }

    /**
     * Precondition: areInputsFilled must have returned true since the last edit, because this
     * reads the cached strings and not the fields. The mismatch test runs before the length test,
     * so "abc" and "abd" show only the mismatch toast. "abcdef" twice (6 characters) passes, and a
     * matching 17-character pair fails the 6 to 16 range check. It returns false whenever a toast
     * was shown.
     */
    final boolean validatePasswords() {
        boolean passwordsMatch = false;
        
        if (!this.firstPassword.equals(this.secondPassword)) {
            GenericTypeUtils.showToast(this.getActivity(), "两次输入的密码不同");
        } else if (this.firstPassword.length() < 6 || this.firstPassword.length() > 16) {
            GenericTypeUtils.showToast(this.getActivity(), "密码长度为6~16位");
        } else {
            passwordsMatch = true;
        }
        
        return passwordsMatch;
    }
}
