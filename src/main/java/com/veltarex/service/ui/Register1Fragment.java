/*
 * Second registration step: it shows the address from the first step, requests a verification code
 * and then verifies it. MyGsonCallBack_G stores the returned code and sets codeSent. isInputValid
 * requires both a typed code and codeSent, so the next button can only enable after a send
 * succeeds. MyGsonCallBack_N opens Register2Fragment with the address and the two verification
 * values it was given. A countdown handler is created in onCreate and cleared in onDestroy.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltarex.analytics.Analytics;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;

public class Register1Fragment extends AbsBaseFragment
{
	private EditText codeEdit;
	TextView sendCodeButton, nextButton;
	String address;
	/**
	 * Filled from the send-code response by MyGsonCallBack_G. It stays "" until a send succeeds.
	 */
	String sentCode = "";
	/**
	 * Gates the next button through isInputValid. It becomes true only in
	 * MyGsonCallBack_G.onDoSuccess and is never reset here.
	 */
	boolean codeSent = false;
	Handler handler;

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
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		handler = new Register1CountdownHandler(this);
		if (getArguments() != null)
			address = getArguments().getString( "address" );
		// Keeps address non-null so the isPhone check and the label below work when no arguments
		// or key were passed.
		if(address == null) address = "";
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
		View view = inflater.inflate( R.layout.fragment_setting_register1, container, false );
		initViews( view );
		return GenericTypeUtils.wrapView( view );
	}

	private void initViews( View view )
	{
		((TextView) view.findViewById( R.id.base_title )).setText( "注册" );
		view.findViewById( R.id.base_back ).setOnClickListener( new Register1BackClickListener( this ) );
		codeEdit = (EditText) view.findViewById( R.id.register0_code_input_edit );
		codeEdit.addTextChangedListener( new Register1CodeWatcher( this ) );

		// The result chooses the label prefix and whether the code input item is visible: GONE for
		// a phone address and VISIBLE otherwise.
		boolean phone = GenericTypeUtils.isPhone( address );
		((TextView) view.findViewById( R.id.register1_text_phone )).setText( (phone ? "手机号：" : "邮箱：" ) + address );

		((BaseViewItemTip) view.findViewById( R.id.register0_code_input )).setHintVisible( false );
		view.findViewById( R.id.register0_code_input ).setVisibility(phone ? View.GONE : View.VISIBLE);
		sendCodeButton = (TextView) view.findViewById( R.id.register1_text_send_code );
		sendCodeButton.setOnClickListener(new Register1SendCodeClickListener( this ));
		nextButton = (TextView) view.findViewById( R.id.globe_button );
		nextButton.setOnClickListener( new Register1VerifyClickListener( this ) );
	}

	void updateNextButton()
	{
		boolean enable = isInputValid();
		nextButton.setClickable( enable );
		nextButton.setEnabled( enable );
	}

	String code;

	/**
	 * For example, typing "1234" before any code was sent still returns false, because codeSent is
	 * false. It also refreshes the cached code.
	 */
	private boolean isInputValid()
	{
		code = GenericTypeUtils.getText( codeEdit, "" );
		return !code.equals( "" ) && codeSent;
	}


	static class MyGsonCallBack_G extends GsonCallBack<JsonElementBean>
	{

		final Register1Fragment fragment;

		public MyGsonCallBack_G( Register1Fragment f, Context context )
		{
			super( context );
			fragment = f;
		}

		@Override
		public void onStart()
		{
			super.onStart();
			showLoading( LoadingDialogFragment.newInstance(), fragment.getFragmentManager() );
		}

		@Override
		public void onDoSuccess( JsonElementBean response )
		{
			dismissLoading();
			// Unlike the other callbacks, this one updates the fragment's fields without checking
			// that the fragment is still attached.
			fragment.sentCode = new Gson().fromJson( response.result, String.class );
			fragment.codeSent = true;
			GenericTypeUtils.showToast( getContext(), "验证码已发送，请注意查收" );
		}
	}


	static class MyGsonCallBack_N extends GsonCallBack<JsonElementBean>
	{

		final Register1Fragment fragment;
		/**
		 * Passed through unchanged to Register2Fragment's arguments under the same key names.
		 */
		private String randcodessionid;
		private String randcode;

		public MyGsonCallBack_N( Register1Fragment f, Context context, String randcodessionid, String randcode )
		{
			super( context );
			fragment = f;
			this.randcodessionid = randcodessionid;
			this.randcode = randcode;
		}

		@Override
		public void onStart()
		{
			super.onStart();
			showLoading( LoadingDialogFragment.newInstanceWithMessage( "正在验证" ), fragment
					.getFragmentManager() );
		}

		@Override
		public void onDoSuccess( JsonElementBean response )
		{
			dismissLoading();
			// If the fragment has left its activity, verification succeeded but no next screen is
			// shown.
			if ( fragment.getActivity() != null )
			{
				Bundle data = new Bundle();
				data.putString( "address", fragment.address );
				data.putString( "randcodessionid", randcodessionid );
				data.putString( "randcode", randcode );
				Register2Fragment newFragment = new Register2Fragment();
				newFragment.setArguments( data );
				((FragmentShellActivity) fragment.getActivity()).showFragment( newFragment );
			}
		}
	}
}
