/*
 * Sets the user's account code, restricted to letters, digits and underscore and at most 20
 * characters long. checkInput reads the field into ucodeText and accepts it only when it is at
 * least 5 characters long and passes GenericTypeUtils.isValidUsername, showing a toast for the
 * first rule that fails. MyGsonCallBack runs the submit request, saves the accepted code into the
 * login record on success, returns RESULT_OK and finishes the activity.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;

public class PersonalSetUcodeFragment extends AbsBaseFragment
{
	private XEditText ucodeEdit;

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
		View view = inflater.inflate( R.layout.fragment_setting_personal_set_ucode, container, false );
		initViews( view );
		return GenericTypeUtils.wrapView( view );
	}

	private void initViews( View view )
	{
		((TextView) view.findViewById( R.id.base_title )).setText( "设置飞蟹号" );
		view.findViewById( R.id.base_back ).setOnClickListener( new PersonalSetUcodeFinishClick( this ) );
		TextView saveText = (TextView) view.findViewById( R.id.base_menu_text );
		saveText.setText( "确定" );
		saveText.setTextColor( GenericTypeUtils.createColorStateList( 0xff09bb07, 0xff000000, 0xff000000, 0xff09bb07 ) );
		saveText.setOnClickListener( new UcodeSaveClickListener( this ) );

		ucodeEdit = (XEditText) view.findViewById( R.id.my_info_name_modify );
		// The field caps the length at 20, which forms the upper end of the 5 to 20 range named in
		// the checkInput toast.
		ucodeEdit.setMaxLength( 20 );
		// The digits filter limits typing to ASCII letters, digits and underscore.
		ucodeEdit.setDigits( "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789" );
	}

	/**
	 * Filled by checkInput, so it holds "" until the first check.
	 */
	String ucodeText = "";

	/**
	 * Checks run in order, so a short value only gets the length toast. For example, "abc" fails
	 * at length, while "abcde" then depends on isValidUsername. The method returns true only when
	 * both checks pass.
	 */
	boolean checkInput()
	{
		boolean result = false;
		ucodeText = GenericTypeUtils.getText( ucodeEdit.getEditText(), "" );

		if ( ucodeText.length() < 5 )
			GenericTypeUtils.showToast( getActivity(), "必须是5~20字符" );
		else if ( !GenericTypeUtils.isValidUsername( ucodeText ) )
			GenericTypeUtils.showToast( getActivity(), "用户名格式错误" );
		else
			result = true;

		return result;
	}


	static class MyGsonCallBack extends GsonCallBack<JsonElementBean>
	{

		private String inputStr;
		final PersonalSetUcodeFragment fragment;

		public MyGsonCallBack( PersonalSetUcodeFragment f, Context context, String inputStr )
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
				// Only the ucode field of the stored login record changes, and only while the
				// fragment is still attached.
				userBean.ucode = inputStr;
				ServiceUtil.saveLoginData( getContext(), userBean );
				fragment.getActivity().setResult( Activity.RESULT_OK );
				fragment.getActivity().finish();
			}
		}
	}
}
