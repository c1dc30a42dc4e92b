/*
 * Screen that checks a code sent to an email address or phone number. Arguments choose email or
 * phone, and normal or password-recovery mode. They also supply the address and image-code details
 * that the listeners use. The resend, code and submit controls go to listener classes.
 * VerifyEmailOrPhoneGsonCallBackG sets verifyCode and codeSent after a send, and the submit button
 * is enabled only once codeSent is true and the field is not empty. handler is created in onCreate
 * and cleared in onDestroy.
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
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

//=============================================================================
//身份验证-手机/邮箱
//==============================================================================
public class VerifyEmailOrPhoneFragment extends AbsBaseFragment {
	
	private EditText codeInput;
	/**
	 * These fields are package-private so the listener and callback classes can read and change
	 * them.
	 */
	TextView resendButton;
	TextView submitButton;
	
	String codeText;
	Handler handler;

	String verifyCode;
	
	String address;
	private String addressShow;//for show on ui
	
	String randImageSessionId;
	String randImageCode;
	
	boolean isForEmail=true;
	boolean isForPassword=false;
	
	/**
	 * Set to true only by the send callback; nothing here resets it.
	 */
	boolean codeSent=false;

	//for callers outside this class
	static void updateSubmitState(VerifyEmailOrPhoneFragment fragment){
		fragment.refreshSubmitState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		handler=new VerifyCountdownHandler(this);
		
		Bundle args=getArguments();
		if(args!=null){
			// When arguments exist, a missing IS_FOR_EMAIL reads as false (phone). The field's
			// default of true applies only when there are no arguments.
			isForEmail=args.getBoolean("IS_FOR_EMAIL");
			isForPassword=args.getBoolean("IS_VERIFY_FOR_PASSWORD", false);
			address=args.getString("address");
			addressShow=args.getString("address_show");
			randImageSessionId=args.getString("randimagesessionid");
			randImageCode=args.getString("randimagecode");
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
		// Pending messages are removed so nothing is delivered to the destroyed fragment, and the
		// field is then nulled.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot=inflater.inflate(R.layout.frag_verify_email_phone, container, false);
		initViews(mRoot);
		return GenericTypeUtils.wrapView(mRoot);
	}
	
	private void initViews(View root){

		final TextView title=(TextView)root.findViewById(R.id.frag_title);
		title.setText("验证身份");

		TextView addressView=(TextView)root.findViewById(R.id.v_address);
		// Normal mode shows the address from the stored login data. Password mode shows
		// addressShow from the arguments, since that flow supplies the address itself.
		if(!isForPassword){
			if(isForEmail){
				addressView.setText("邮箱："+ServiceUtil.getLoginData(root.getContext()).email);
			}else{
				addressView.setText("手机号："+ServiceUtil.getLoginData(root.getContext()).phone);
			}
		}else{
			addressView.setText((isForEmail?"邮箱：":"手机号：")+addressShow);
		}
		
		BaseViewItemTip tip=(BaseViewItemTip)root.findViewById(R.id.tip_mailbox);
		tip.setHintVisible(false);
		// The mailbox tip appears only for email verification.
		tip.setVisibility(isForEmail?View.VISIBLE:View.GONE);
		
		
		root.findViewById(R.id.frag_back).setOnClickListener(new VerifyEmailOrPhoneBackClickListener(this));;
		
		codeInput=(EditText)root.findViewById(R.id.edit_verify_code);
		codeInput.addTextChangedListener(new VerifyEmailOrPhoneCodeWatcher(this));
		
		resendButton=(TextView)root.findViewById(R.id.btn_resend);
		resendButton.setOnClickListener(new VerifyEmailOrPhoneSendCodeClickListener(this));
		
		submitButton=(TextView)root.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new VerifyEmailOrPhoneNextClickListener(this));
		
	}
	
	
	void refreshSubmitState(){
		final boolean state=isInputValid();
		submitButton.setClickable(state);
		submitButton.setEnabled(state);
	}
	private boolean isInputValid(){
		// codeText is refreshed on every check, so it always holds the latest field text, or ""
		// when the field is empty.
		codeText=GenericTypeUtils.getText(codeInput,"");
		// For example, "1234" typed before a code is sent gives false, so submit stays disabled
		// until codeSent becomes true.
		return !codeText.equals("") && codeSent;
	}
	

}
