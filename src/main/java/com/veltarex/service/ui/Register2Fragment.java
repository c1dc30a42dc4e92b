/*
 * Final registration step shown here: it collects a password and its confirmation. isInputValid,
 * called through updateNextButton, caches both strings and requires both to be non-empty.
 * checkPassword then applies the match rule and the 6 to 16 length rule, showing a toast for the
 * first rule that fails. A handler is created in onCreate and has all pending work removed in
 * onDestroy.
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

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;

public class Register2Fragment extends AbsBaseFragment
{
	private XEditText passwordInput, confirmInput;
	private EditText passwordEdit, confirmEdit;
	TextView nextButton;
	Handler handler;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		handler = new Handler();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Analytics.onFragmentStart( this );
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Analytics.onFragmentEnd( this );
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if ( handler != null )
		{
			handler.removeCallbacksAndMessages( null );
			handler = null;
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.fragment_setting_register2, container, false );
		initViews( view );
		return GenericTypeUtils.wrapView( view );
	}

	private void initViews( View view )
	{
		((TextView) view.findViewById( R.id.base_title )).setText( "注册" );
		view.findViewById( R.id.base_back ).setOnClickListener( new Register2BackClickListener( this ) );

		passwordInput = (XEditText) view.findViewById( R.id.register_pwd_input );
		passwordEdit = passwordInput.getEditText();
		passwordEdit.addTextChangedListener( new Register2PasswordWatcher( this ) );
		confirmInput = (XEditText) view.findViewById( R.id.register_confirm_input );
		confirmEdit = confirmInput.getEditText();
		confirmEdit.addTextChangedListener( new Register2ConfirmWatcher( this ) );
		nextButton = (TextView) view.findViewById( R.id.globe_button );
		nextButton.setOnClickListener( new Register2NextClickListener( this ) );
	}

	void updateNextButton()
	{
		boolean enable = isInputValid();
		nextButton.setClickable( enable );
		nextButton.setEnabled( enable );
	}

	/**
	 * Both are set only inside isInputValid. They are null until it has run, and confirmPassword
	 * only updates while password is non-empty.
	 */
	String password, confirmPassword;

	/**
	 * Returns true when both fields are non-empty. When the password is empty, the confirmation is
	 * not read and any earlier confirmPassword value stays cached.
	 */
	private boolean isInputValid()
	{
		boolean rtn = false;
		password = GenericTypeUtils.getText( passwordEdit, "" );
		if ( !password.equals( "" ) )
		{
			confirmPassword = GenericTypeUtils.getText( confirmEdit, "" );
			rtn = !confirmPassword.equals( "" );
		}
		return rtn;
	}


	/**
	 * Relies on isInputValid having cached both strings first, which the enabled next button
	 * guarantees. The mismatch check runs before the length check: "abc" typed twice gets the
	 * length toast, while "abcdef" against "abcdeg" gets the mismatch toast. Lengths from 6 to 16
	 * inclusive pass.
	 */
	final boolean checkPassword() {
		boolean rtn = false;
		if ( !password.equals( confirmPassword ) )
			GenericTypeUtils.showToast( getActivity(), "两次输入的密码不同" );
		else if ( password.length() < 6 || password.length() > 16 )
			GenericTypeUtils.showToast( getActivity(), "密码长度为6~16位" );
		else
			rtn = true;
		return rtn;
	}
}
