/*
 * First step of changing the account's email or phone number. Its arguments decide which of the
 * two is being changed and supply an auth session id. It shows one input field and keeps the
 * send-code button enabled only while that field holds text. The back listener, text watcher and
 * send listener it creates each receive this fragment, so they can reach its package-private
 * fields and refreshButtonState. The Handler is created in onCreate and emptied in onDestroy.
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
import com.veltarex.service.ui.ChangeEmailOrPhone0BackListener;
import com.veltarex.service.ui.ChangeEmailOrPhone0NextListener;
import com.veltarex.service.ui.ChangeEmailOrPhone0TextWatcher;
import g.api.tools.GenericTypeUtils;

/**
 * 修改邮箱和手机号码
 * 
 */
public class ChangeEmailOrPhone0Fragment extends g.api.app.AbsBaseFragment {
	Handler handler;
	/**
	 * Stays true only when there are no arguments at all; when arguments exist but lack
	 * IS_FOR_EMAIL, getBoolean returns false and the phone variant is used.
	 */
	boolean isForEmail = true;
	String authSessionId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		Bundle bundle = getArguments();
		if (bundle != null) {
			isForEmail = bundle.getBoolean("IS_FOR_EMAIL");
			authSessionId = bundle.getString("AUTH_RESULT_SESSION_ID");
		}
		// The session id is normalized from null to an empty string, so code reading it later
		// never sees null.
		if (authSessionId == null) {
			authSessionId = "";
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
			// Passing null removes every pending callback and message, so nothing posted earlier
			// runs after the fragment is destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.service_ui_layout_change_email_or_phone0_activity,
				container, false);
		initView(v);
		return GenericTypeUtils.wrapView(v);
	}

	private void initView(View v) {
		((TextView) v.findViewById(R.id.title_tv)).setText("修改" + (isForEmail ? "邮箱" : "手机号"));
		v.findViewById(R.id.back_btn).setOnClickListener(new ChangeEmailOrPhone0BackListener(this));
		inputField = (EditText) v.findViewById(R.id.et_input);
		inputField.setHint(isForEmail ? "新邮箱" : "新手机号");

		inputField.addTextChangedListener(new ChangeEmailOrPhone0TextWatcher(this));
		// 发送验证码
		sendCodeButton = (TextView) v.findViewById(R.id.bt_send_code);
		sendCodeButton.setOnClickListener(new ChangeEmailOrPhone0NextListener(this));
	}

	private EditText inputField;
	String inputValue;
	TextView sendCodeButton;

	/**
	 * This must not run before initView, because initView assigns both sendCodeButton and
	 * inputField. Clickable and enabled are always set together: typing one character turns both
	 * on, and clearing the field turns both off.
	 */
	void refreshButtonState() {
		boolean clickable = hasInputValue();
		sendCodeButton.setClickable(clickable);
		sendCodeButton.setEnabled(clickable);
	}

	private boolean hasInputValue() {
		// As a side effect the text read here is stored in inputValue, so inputValue holds
		// whatever the most recent button-state check saw.
		inputValue = GenericTypeUtils.getText(inputField, "");
		return !inputValue.equals("");
	}
}
