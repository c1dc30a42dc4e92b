/*
 * Shows step 1 of binding an email or phone, where the user enters the code that was sent. The
 * address, the code session id and the mode arrive in the arguments bundle built by step 0's
 * callback, and missing strings become "". The confirm button is enabled only while the code field
 * is non-empty, and the text is cached in input. The text watcher, back listener and next listener
 * each receive this fragment.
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
import com.veltarex.service.R;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class BindEmailOrPhone1Fragment extends AbsBaseFragment {

    TextView confirmButton;
    Handler handler;
    String input;
    String address;
    /**
     * Both address and randCodeSessionId are normalised to non-null in onCreate, so later string
     * operations on them cannot hit null.
     */
    String randCodeSessionId = "";
    boolean isForEmail = true;
    private EditText inputEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        Bundle ba = getArguments();
        if (ba != null) {
            // These keys are the same ones that step 0's success callback puts into the bundle.
            address = ba.getString("address");
            randCodeSessionId = ba.getString("randcodessionid");
            // If the key is missing, getBoolean returns false, which selects phone mode.
            isForEmail = ba.getBoolean("IS_FOR_EMAIL");
        }
        // getString returns null for a missing key, so it is replaced with "".
        if (address == null) {
            address = "";
        }
        if (randCodeSessionId == null) {
            randCodeSessionId = "";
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
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Any pending handler work is dropped so none of it runs after destroy.
            handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_bind_email_or_phone_1, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View parent) {
        TextView title = (TextView) parent.findViewById(R.id.abc_action_bar_title);
        title.setText("绑定" + (isForEmail ? "邮箱" : "手机号"));
        parent.findViewById(R.id.abc_action_bar_up_container).setOnClickListener(new BindEmailOrPhone1BackClickListener(this));

        inputEdit = (EditText) parent.findViewById(R.id.et_randcode);
        inputEdit.addTextChangedListener(new BindEmailOrPhone1Watcher(this));

        confirmButton = (TextView) parent.findViewById(R.id.tv_submit);
        confirmButton.setOnClickListener(new BindEmailOrPhone1NextListener(this));
    }

    void updateConfirmButton() {
        boolean enable = isInputFilled();
        // The button is both unclickable and disabled whenever the code field is empty.
        confirmButton.setClickable(enable);
        confirmButton.setEnabled(enable);
    }

    private boolean isInputFilled() {
        // The current text is stored in input as a side effect, so the next listener can read it.
        input = GenericTypeUtils.getText(inputEdit, "");
        return !input.equals("");
    }

}
