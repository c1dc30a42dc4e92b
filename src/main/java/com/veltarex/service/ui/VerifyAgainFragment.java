/*
 * Lets the user choose how to verify their identity. It builds up to three rows (phone, email,
 * security question) from the stored login data and adds only those the account supports. An
 * argument can hide the email row. Each visible row sends its click to its own listener class,
 * which is given this fragment.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

//=============================================================================
//身份验证-选择方式
//==============================================================================
public class VerifyAgainFragment extends AbsBaseFragment{
	
	/**
	 * Titles share their index with tipViews and items: 0 is phone, 1 is email, 2 is security
	 * question.
	 */
	private String[] verifyTypeTitles={
			"通过手机号验证",
			"通过邮箱验证","通过安保问题验证"};
	
	private BaseViewItemTip[]tipViews=new BaseViewItemTip[]{null,null,null};

	/**
	 * optionCount must not exceed the length of verifyTypeTitles or tipViews, or the loop indexes
	 * past them.
	 */
	private int optionCount=3;
	private boolean hideEmailOption=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args=getArguments();
		if(args!=null){
			// The default is true, so the email row is hidden only when IS_FOR_EMAIL is explicitly
			// false; with no arguments it stays visible.
			hideEmailOption=!(args.getBoolean("IS_FOR_EMAIL",true));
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
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot=inflater.inflate(R.layout.frag_verify_identity_again, container, false);
		initViews(mRoot);
		return GenericTypeUtils.wrapView(mRoot);
	}
	
	private void initViews(View root){
		
		final TextView title=(TextView)root.findViewById(R.id.frag_title);
		title.setText("验证身份");

		root.findViewById(R.id.frag_back).setOnClickListener(new VerifyAgainCloseClickListener(this));
		
		final LoginResultBean lb=ServiceUtil.getLoginData(root.getContext());
		// With no stored login data nothing is built, and the wrapper keeps whatever the layout
		// inflated.
		if(lb!=null){
			View[]items=new View[optionCount];
			for (int i = 0; i < items.length; i++) {
				items[i]=LayoutInflater.from(root.getContext()).inflate(R.layout.l_menu_list1, null);
				final TextView text=(TextView)items[i].findViewById(R.id.menu_title);
				text.setText(verifyTypeTitles[i]);
				items[i].findViewById(R.id.status_view).setVisibility(View.GONE);
				tipViews[i]=(BaseViewItemTip)items[i].findViewById(R.id.menu_sub_title);
			}	
			
			LinearLayout wrapper=(LinearLayout)root.findViewById(R.id.items_wrapper);
			// The layout's own children are cleared, so only the rows that qualify below appear.
			wrapper.removeAllViews();
			
			if(lb.phone!=null && lb.phone.length()>0){
				tipViews[0].setText("如果您的手机号"+lb.phone+"能正常使用，请选择此方式");
				items[0].setOnClickListener(new VerifyAgainPhoneClickListener(this));
				wrapper.addView(items[0]);
			}
			if(lb.email!=null && lb.email.length()>0){
				tipViews[1].setText("如果您的邮箱"+lb.email+"能正常使用，请选择此方式");
				// The click listener is set even when the row is hidden, but a hidden row is never
				// added, so it cannot be clicked.
				items[1].setOnClickListener(new VerifyAgainEmailClickListener(this));
				if(!hideEmailOption){
					wrapper.addView(items[1]);
				}
			}
			// The security row depends only on the havequestion flag, not on any text.
			if(lb.havequestion){
				tipViews[2].setText("如账户设置了安保问题，请选择此方式");
				items[2].setOnClickListener(new VerifyAgainSecurityClickListener(this));
				wrapper.addView(items[2]);
			}
		}
	}

}
