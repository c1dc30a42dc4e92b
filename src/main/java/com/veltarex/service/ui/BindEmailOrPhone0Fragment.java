/*
 * Shows step 0 of binding an email or phone: one input field and a confirm button. The mode comes
 * from the IS_FOR_EMAIL argument and sets both the title and the input hint. The text watcher and
 * the submit listener receive this fragment. The confirm button is enabled only while the input is
 * non-empty, and the text is cached in input for later use.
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

public class BindEmailOrPhone0Fragment extends AbsBaseFragment {

    TextView confirmButton;
    Handler handler;
    /**
     * This is true only when there are no arguments at all; a bundle without the key gives false
     * from getBoolean, which selects phone mode.
     */
    boolean isForEmail = true;
    /**
     * Holds the text read by the most recent isInputFilled call.
     */
    String input;
    private EditText inputEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        Bundle ba = getArguments();
        if (ba != null) {
            isForEmail = ba.getBoolean("IS_FOR_EMAIL");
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
            // Passing null removes every pending callback and message, so nothing posted to this
            // handler runs after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_bind_email_or_phone_0, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View parent) {
        TextView title = (TextView) parent.findViewById(R.id.abc_action_bar_title);
        title.setText("绑定" + (isForEmail ? "邮箱" : "手机号"));
        // The listeners get this fragment so they can reach its fields and methods.
        parent.findViewById(R.id.abc_action_bar_up_container).setOnClickListener(new BackClickListener(this));

        inputEdit = (EditText) parent.findViewById(R.id.et_input);
        inputEdit.setHint(isForEmail ? "邮箱" : "手机号");
        inputEdit.addTextChangedListener(new BindTextWatcher(this));

        confirmButton = (TextView) parent.findViewById(R.id.tv_submit);
        confirmButton.setOnClickListener(new BindSubmitClickListener(this));
    }

    /**
     * Both the clickable and enabled states are set, so a disabled button neither looks active nor
     * accepts taps.
     */
    void updateConfirmButton() {
        boolean enable = isInputFilled();
        confirmButton.setClickable(enable);
        confirmButton.setEnabled(enable);
    }

    private boolean isInputFilled() {
        // Reading the field here also refreshes input as a side effect, with "" used as the
        // default value.
        input = GenericTypeUtils.getText(inputEdit, "");
        return !input.equals("");
    }

}
