/*
 * Second step of the change flow. From its arguments it reads the target address, the
 * email-or-phone flag, the session token saved by the send-code callback and the auth session id.
 * It collects the verification code in one field and enables the submit button only while that
 * field has text. The listeners it creates receive this fragment and can read its package-private
 * fields.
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
import com.veltarex.service.ui.ChangeEmailOrPhone1BackListener;
import com.veltarex.service.ui.ChangeEmailOrPhone1NextListener;
import com.veltarex.service.ui.ChangeEmailOrPhone1TextWatcher;
import g.api.tools.GenericTypeUtils;

/**
 * 修改邮箱和手机号码
 * 
  */
public class ChangeEmailOrPhone1Fragment extends g.api.app.AbsBaseFragment {
	Handler handler;
	String address;
	/**
	 * These "" defaults only survive when there are no arguments. With arguments, getString
	 * overwrites them, with null if a key is missing, which is why the null checks below are
	 * needed.
	 */
	String randSessionId = "";
	String authSessionId = "";
	boolean isForEmail = true;// 邮箱还是手机
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		Bundle bundle = getArguments();
		if (bundle != null) {
			address = getArguments().getString("address");
			isForEmail = bundle.getBoolean("IS_FOR_EMAIL");
			randSessionId = bundle.getString("randsessionid");
			authSessionId = bundle.getString("AUTH_RESULT_SESSION_ID");
		}
		// After onCreate, address, authSessionId and randSessionId are all non-null, whatever the
		// arguments held.
		if (address == null) {
			address = "";
		}
		if (authSessionId == null) {
			authSessionId = "";
		}
		if (randSessionId == null) {
			randSessionId = "";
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
			// Passing null clears every queued callback, so nothing posted through the handler
			// runs once the fragment is destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.service_ui_layout_change_email_or_phone1_activity,
				container, false);
		initView(v);
		return GenericTypeUtils.wrapView(v);
	}

	private void initView(View v) {
		((TextView) v.findViewById(R.id.title_tv)).setText("修改" + (isForEmail ? "邮箱" : "手机号"));
		v.findViewById(R.id.back_btn).setOnClickListener(new ChangeEmailOrPhone1BackListener(this));
		// Unlike the first step, no hint is set in code; the field here is the code entry, not the
		// address.
		inputField = (EditText) v.findViewById(R.id.et_code);

		inputField.addTextChangedListener(new ChangeEmailOrPhone1TextWatcher(this));
		sendCodeButton = (TextView) v.findViewById(R.id.bt_send_code);
		sendCodeButton.setOnClickListener(new ChangeEmailOrPhone1NextListener(this));
	}

	private EditText inputField;
	String inputValue;
	TextView sendCodeButton;

	/**
	 * This depends on initView having assigned sendCodeButton and inputField. Entering one digit
	 * enables and makes clickable the button; an empty field turns both off.
	 */
	void refreshButtonState() {
		boolean clickable = hasInputValue();
		sendCodeButton.setClickable(clickable);
		sendCodeButton.setEnabled(clickable);
	}

	private boolean hasInputValue() {
		// The text read here is stored in inputValue, so inputValue always matches the most recent
		// button-state check.
		inputValue = GenericTypeUtils.getText(inputField, "");
		return !inputValue.equals("");
	}
}
