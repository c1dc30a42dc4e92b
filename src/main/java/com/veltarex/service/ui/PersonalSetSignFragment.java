/*
 * Edits the user's personal signature, up to 50 characters, starting from the copy stored in the
 * saved login data. checkInput reads the field into signText and rejects empty text with a toast.
 * MyGsonCallBack runs the submit request: it shows a loading dialog and, on success, stores the
 * submitted text in the login record's ext part, returns RESULT_OK and finishes the activity.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;

public class PersonalSetSignFragment extends AbsBaseFragment
{
	private MyDetailEditView editView;
	/**
	 * Holds the last signature read. initViews sets it from stored data and checkInput refreshes
	 * it from the field, so it is stale until checkInput runs.
	 */
	String signText = "";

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
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.fragment_setting_personal_set_sign, container, false );
		initViews( view );
		return GenericTypeUtils.wrapView( view );
	}

	private void initViews( View view )
	{
		((TextView) view.findViewById( R.id.base_title )).setText( "设置个性签名" );
		view.findViewById( R.id.base_back ).setOnClickListener( new PersonalSetSignFinishClick( this ) );
		TextView saveText = (TextView) view.findViewById( R.id.base_menu_text );
		saveText.setText( "确定" );
		saveText.setTextColor( GenericTypeUtils.createColorStateList( 0xff09bb07, 0xff000000, 0xff000000, 0xff09bb07 ) );
		saveText.setOnClickListener( new PersonalSetSignSaveClick( this ) );

		editView = (MyDetailEditView) view.findViewById( R.id.my_info_sign_input );
		// The input is capped at 50 characters. checkInput only checks the lower bound.
		editView.setMaxLength( 50 );
		editView.getEditText().setHint( "请输入个性签名" );
		// getDimension returns pixels, so the unit is given as PX to keep the size from being
		// scaled a second time.
		editView.getEditText().setTextSize( TypedValue.COMPLEX_UNIT_PX, getResources().getDimension( R.dimen.base_text_large_size ) );
		LoginResultBean userBean = ServiceUtil.getLoginData( view.getContext() );
		// Both ext and its sigin field can be absent. In either case the field stays empty and
		// signText remains "".
		if (userBean.ext != null && userBean.ext.sigin != null) {
			// The assignment inside the argument also copies the stored signature into signText.
			editView.getEditText().setText( signText = userBean.ext.sigin );
			// Moves the cursor to the end of the prefilled text so typing appends to it.
			editView.getEditText().setSelection( editView.getEditText().getText().toString().length() );
		}
	}

	/**
	 * Returns true only when the trimmed-or-raw field text, read with "" as the fallback, has at
	 * least one character. It also overwrites signText, so callers must call this before reading
	 * signText.
	 */
	boolean checkInput()
	{
		boolean result = true;
		signText = GenericTypeUtils.getText( editView.getEditText(), "" );
		if ( signText.length() < 1 )
		{
			result = false;
			GenericTypeUtils.showToast( getActivity(), "请输入个性签名" );
		}
		return result;
	}


	static class MyGsonCallBack extends GsonCallBack<JsonElementBean>
	{

		private String inputStr;
		final PersonalSetSignFragment fragment;

		public MyGsonCallBack( PersonalSetSignFragment f, Context context, String inputStr )
		{
			super( context );
			fragment = f;
			this.inputStr = inputStr;
		}

		@Override
		public void onStart()
		{
			super.onStart();
			showLoading( LoadingDialogFragment.newInstanceWithMessage( "正在提交" ), fragment
					.getFragmentManager() );
		}

		@Override
		public void onDoSuccess( JsonElementBean response )
		{
			dismissLoading();
			if ( fragment.getActivity() != null )
			{
				LoginResultBean userBean = ServiceUtil.getLoginData( getContext() );
				// Older login records may have no ext part, so one is created before the signature
				// is stored.
				if (userBean.ext == null)
					userBean.ext = new LoginResultBean.LoginResultExtBean();
				userBean.ext.sigin = inputStr;
				ServiceUtil.saveLoginData( getContext(), userBean );
				fragment.getActivity().setResult( Activity.RESULT_OK );
				fragment.getActivity().finish();
			}
		}
	}
}
