/*
 * Lets the user change a password by entering the old one and then the new one twice. initViews
 * attaches a watcher to each of the three fields, and every edit reaches updateSubmitButton
 * through onInputChanged. That method enables submission only when all three fields are non-empty
 * and caches their texts in oldPassword, newPassword and confirmPassword. validatePasswords then
 * checks the cached new and confirmation values; here the old password only has to be non-empty.
 * The Handler made in onCreate is cleared in onDestroy.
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

public class PasswordUpdateFragment extends AbsBaseFragment {
    private XEditText oldPasswordInput;
    private XEditText newPasswordInput;
    private XEditText confirmPasswordInput;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    TextView submitButton;
    /**
     * Cached copies of the field texts, written only by areInputsFilled and, being
     * package-private, visible to other classes in this package.
     */
    String newPassword;
    String confirmPassword;
    Handler handler;
    String oldPassword;

    // Lets the fragment's listeners refresh the submit button state
    static void onInputChanged(PasswordUpdateFragment fragment) {
        fragment.updateSubmitButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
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
            // Removes every pending callback and message so that none of them runs against a
            // destroyed fragment.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_update, container, false);
        this.initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.pwd_title);
        titleTextView.setText("修改密码");
        
        View backButton = view.findViewById(R.id.pwd_back);
        backButton.setOnClickListener(new PasswordUpdateBackClick(this));
        
        this.oldPasswordInput = (XEditText) view.findViewById(R.id.pwd_old);
        this.oldPasswordEdit = this.oldPasswordInput.getEditText();
        this.oldPasswordEdit.addTextChangedListener(new PasswordUpdateOldWatcher(this));
        
        this.newPasswordInput = (XEditText) view.findViewById(R.id.pwd_new);
        this.newPasswordEdit = this.newPasswordInput.getEditText();
        this.newPasswordEdit.addTextChangedListener(new PasswordUpdateNewWatcher(this));
        
        this.confirmPasswordInput = (XEditText) view.findViewById(R.id.pwd_confirm);
        this.confirmPasswordEdit = this.confirmPasswordInput.getEditText();
        this.confirmPasswordEdit.addTextChangedListener(new PasswordUpdateConfirmWatcher(this));
        
        this.submitButton = (TextView) view.findViewById(R.id.pwd_submit);
        this.submitButton.setOnClickListener(new PasswordUpdateSubmitClick(this));
    }

    void updateSubmitButton() {
        boolean isEnabled = this.areInputsFilled();
        this.submitButton.setClickable(isEnabled);
        this.submitButton.setEnabled(isEnabled);
    }

    /**
     * Stops at the first empty field, so the later cached values are not refreshed. For example,
     * with the old field empty, newPassword and confirmPassword still hold whatever the previous
     * call stored.
     */
    private boolean areInputsFilled() {
        boolean result = false;
        
        this.oldPassword = GenericTypeUtils.getText(this.oldPasswordEdit, "");
        if (!this.oldPassword.equals("")) {
            this.newPassword = GenericTypeUtils.getText(this.newPasswordEdit, "");
            if (!this.newPassword.equals("")) {
                this.confirmPassword = GenericTypeUtils.getText(this.confirmPasswordEdit, "");
                if (!this.confirmPassword.equals("")) {
                    result = true;
                }
            }
        }
        
        return result;
    }

    /**
     * Must follow a call of areInputsFilled that returned true, because it reads the cached
     * strings. Example: new "abcdef" and confirmation "abcdef" pass, while a matching 20-character
     * pair fails the 6 to 16 check. A mismatch is reported first, whatever the lengths.
     */
    final boolean validatePasswords() {
        boolean passwordsMatch = false;
        
        if (!this.newPassword.equals(this.confirmPassword)) {
            GenericTypeUtils.showToast(this.getActivity(), "两次输入的新密码不同");
        } else if (this.newPassword.length() < 6 || this.newPassword.length() > 16) {
            GenericTypeUtils.showToast(this.getActivity(), "密码长度为6~16位");
        } else {
            passwordsMatch = true;
        }
        
        return passwordsMatch;
    }
}
