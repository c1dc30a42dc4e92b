/*
 * Collects a new password twice, either to set it for the first time or to reset it, as chosen by
 * a boolean argument. onCreate reads that flag and a reset session id. initViews titles the screen
 * to match and attaches watchers to both fields, and every edit reaches updateSubmitButton through
 * onInputChanged. updateSubmitButton caches the two texts in firstPassword and confirmPassword
 * while it decides whether submission is enabled, and validatePasswords checks those cached
 * values. The Handler created in onCreate is emptied and released in onDestroy.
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

public class PasswordSetFragment extends AbsBaseFragment {

    TextView submitButton;
    String confirmPassword;
    /**
     * Never null after onCreate; it defaults to the empty string when the argument is absent.
     */
    String resetSessionId;
    String firstPassword;
    /**
     * Read by initViews to pick the title and by PasswordSetCallBack to choose between auto-login
     * and finishing the activity.
     */
    boolean isFirstSet;
    Handler handler;
    private XEditText firstPasswordInput;
    private XEditText confirmPasswordInput;
    private EditText firstPasswordEdit;
    private EditText confirmPasswordEdit;

    public PasswordSetFragment() {
        // Keeps reset behaviour when the fragment is created without arguments, because onCreate
        // only overwrites this when a Bundle is present.
        this.isFirstSet = false;
    }

    // Lets the fragment's listeners refresh the submit button state
    static void onInputChanged(PasswordSetFragment fragment) {
        fragment.updateSubmitButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        
        Bundle args = this.getArguments();
        if (args != null) {
            // getBoolean returns false for a missing key, so a Bundle without this entry also
            // means a reset.
            this.isFirstSet = args.getBoolean("IS_FOR_PASSWORD_FIRST_SET");
            this.resetSessionId = args.getString("user_resetpwd_sessionid");
        }
        
        if (this.resetSessionId == null) {
            this.resetSessionId = "";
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
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_set, container, false);
        this.initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.pwd_title);
        String title = this.isFirstSet ? "设置密码" : "重设密码";
        titleTextView.setText(title);
        
        View backButton = view.findViewById(R.id.pwd_back);
        backButton.setOnClickListener(new PasswordSetBackClick(this));
        
        this.firstPasswordInput = (XEditText) view.findViewById(R.id.pwd_new);
        this.firstPasswordEdit = this.firstPasswordInput.getEditText();
        this.firstPasswordEdit.addTextChangedListener(new PasswordSetPwdWatcher(this));
        
        this.confirmPasswordInput = (XEditText) view.findViewById(R.id.pwd_confirm);
        this.confirmPasswordEdit = this.confirmPasswordInput.getEditText();
        this.confirmPasswordEdit.addTextChangedListener(new PasswordSetConfirmWatcher(this));
        
        this.submitButton = (TextView) view.findViewById(R.id.pwd_submit);
        this.submitButton.setOnClickListener(new PasswordSetSubmitClick(this));
    }

    void updateSubmitButton() {
        boolean isEnabled = this.areInputsFilled();
        this.submitButton.setClickable(isEnabled);
        this.submitButton.setEnabled(isEnabled);
    }

    private boolean areInputsFilled() {
        boolean result = false;
        
        this.firstPassword = GenericTypeUtils.getText(this.firstPasswordEdit, "");
        if (!this.firstPassword.equals("")) {
            // Read only when the first field is non-empty; otherwise confirmPassword keeps its
            // previous value, and the result is false anyway.
            this.confirmPassword = GenericTypeUtils.getText(this.confirmPasswordEdit, "");
            if (!this.confirmPassword.equals("")) {
                result = true;
            }
        }
        
        return result;
    }

    /**
     * Reads the strings cached by the last areInputsFilled call, so it only gives a meaningful
     * result once the submit button has been enabled. Example: "secret1" and "secret2" give the
     * mismatch toast. "12345" twice gives the length toast, because 5 is below 6. "123456" twice
     * returns true.
     */
    final boolean validatePasswords() {
        boolean passwordsMatch = false;
        
        if (!this.firstPassword.equals(this.confirmPassword)) {
            GenericTypeUtils.showToast(this.getActivity(), "两次输入的新密码不同");
        } else if (this.firstPassword.length() < 6 || this.firstPassword.length() > 16) {
            GenericTypeUtils.showToast(this.getActivity(), "密码长度为6~16位");
        } else {
            passwordsMatch = true;
        }
        
        return passwordsMatch;
    }
}
