/*
 * First registration step: it collects an address and agreement consent, then checks whether the
 * account is free. isInputValid requires non-empty input with the agreement row selected, and
 * updateNextButton enables or disables the next button to match. MyGsonCallBack reads the server's
 * boolean answer. When the account is free and the fragment is attached, it replaces this screen
 * with Register1Fragment and passes the entered address; otherwise it shows the server's reason.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltarex.analytics.Analytics;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;

public class Register0Fragment extends AbsBaseFragment
{
	private XEditText phoneInput;
	private EditText phoneEdit;
	TextView nextButton;
	private LinearLayout agreementLayout;
	/**
	 * Created in onCreate and cleared in onDestroy, where all pending callbacks and messages are
	 * removed so none run after the fragment is gone.
	 */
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
		View view = inflater.inflate( R.layout.fragment_setting_register0, container, false );
		initViews( view );
		return GenericTypeUtils.wrapView( view );
	}

	private void initViews( View view )
	{
		((TextView) view.findViewById( R.id.base_title )).setText( "注册" );
		view.findViewById( R.id.base_back ).setOnClickListener( new Register0BackClickListener( this ) );
		phoneInput = (XEditText) view.findViewById( R.id.register0_phone_input );
		phoneEdit = phoneInput.getEditText();
		phoneEdit.addTextChangedListener( new Register0PhoneWatcher( this ) );

		TextView agreementText = (TextView) view.findViewById( R.id.register_text_read );
		agreementText.setTextColor( GenericTypeUtils.createColorStateList( 0xff09bb07, 0xff000000, 0xff000000, 0xff09bb07 ) );
		agreementText.setOnClickListener( new Register0AgreementClickListener( this, agreementText ) );
		agreementLayout = (LinearLayout) view.findViewById( R.id.register_read_layout );
		agreementLayout.setOnClickListener( new AgreementClickListener( this ) );
		// The agreement row starts selected, so a non-empty address alone is enough to enable the
		// next button.
		agreementLayout.setSelected( true );
		nextButton = (TextView) view.findViewById( R.id.globe_button );
		nextButton.setOnClickListener( new Register0SendCodeClickListener( this ) );
	}

	/**
	 * Sets both the clickable and the enabled state from the same check, so the button never
	 * accepts taps while it looks disabled.
	 */
	void updateNextButton()
	{
		boolean enable = isInputValid();
		nextButton.setClickable( enable );
		nextButton.setEnabled( enable );
	}

	/**
	 * Cached by isInputValid. It holds the last field text read, not necessarily what is shown
	 * now.
	 */
	String phone;

	private boolean isInputValid()
	{
		boolean rtn = false;
		phone = GenericTypeUtils.getText( phoneEdit, "" );
		// Only emptiness is checked here. There is no format check for a phone number or email at
		// this step.
		rtn = !phone.equals( "" );
		rtn = rtn && agreementLayout.isSelected();
		return rtn;
	}


	static class MyGsonCallBack extends GsonCallBack<JsonElementBean>
	{

		private String inputStr;
		final Register0Fragment fragment;

		public MyGsonCallBack( Register0Fragment f, Context context, String inputStr )
		{
			super( context );
			fragment = f;
			this.inputStr = inputStr;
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
			// A missing or unparseable result counts as taken: any exception, including unboxing a
			// null Boolean, leaves accountFree false.
			boolean accountFree = false;
			try{
				accountFree = new Gson().fromJson( response.result, Boolean.class );
			}catch (Exception e){}
			if ( accountFree && fragment.getActivity() != null )
			{
				Bundle data = new Bundle();
				// Register1Fragment reads this key in onCreate and falls back to "" if it is
				// absent.
				data.putString( "address", inputStr );
				Register1Fragment newFragment = new Register1Fragment();
				newFragment.setArguments( data );
				((FragmentShellActivity) fragment.getActivity()).replaceFragment( newFragment, false );
			} else {
				GenericTypeUtils.showToast(getContext(), response.reason);
			}
		}
	}
}
