/*
 * Registration screen that collects the verification code. onCreate reads the earlier registration
 * details from the arguments, and onCreateView wires the back, code, submit and scan controls to
 * separate listener classes that each receive this fragment. onActivityResult fills the code field
 * from a scanner result. Those listeners and RegisterOkGsonCallBack read the package-private
 * fields below, so these fields form the state shared between the classes.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.ssdk.tpl.ThirdPartyLoginBean;
import com.veltarex.zxing.ZxingScannerActivity;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class RegisterOkFragment extends AbsBaseFragment {
	
	/**
	 * submitButton is package-private because RegisterOkGsonCallBack re-enables it when the
	 * request ends.
	 */
	EditText codeInput;
	TextView submitButton;
	
	//former info
	String phoneNumber;
	String address;
	String randCodeSessionId;
	String randCode;
	String password;
	
	/**
	 * This flag chooses what RegisterOkGsonCallBack returns beside the login data: address as the
	 * login name when false, or thirdPartyInfo.platformName when true.
	 */
	boolean isThirdPartyLogin=false;
	ThirdPartyLoginBean thirdPartyInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args=getArguments();
		if(args!=null){
			// A missing key reads as false, so without this argument the normal path is used.
			isThirdPartyLogin=args.getBoolean("IS_FOR_THIRD_PART_LOGIN");
			if(args.containsKey("tplinfo")){
				thirdPartyInfo=(ThirdPartyLoginBean)args.getSerializable("tplinfo");
			}
			address=args.getString("address");
			randCodeSessionId=args.getString("randcodessionid");
			randCode=args.getString("randcode");
			password=args.getString("pwd");
		}
		// Absent strings become "" so later code can use them without null checks; phoneNumber is
		// not set here and stays null.
		if(address==null){
			address="";
		}
		if(randCodeSessionId==null){
			randCodeSessionId="";
		}
		if(randCode==null){
			randCode="";
		}
		if(password==null){
			password="";
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
        // Paired with onFragmentEnd in onPause, so each visible period is reported once.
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
		View mRoot=inflater.inflate(R.layout.frag_register_ok, container, false);
		initViews(mRoot);
		return GenericTypeUtils.wrapView(mRoot);
	}
	
	private void initViews(View root){

		final TextView tt=(TextView)root.findViewById(R.id.frag_title);
		tt.setText("注册");
		
		root.findViewById(R.id.frag_back).setOnClickListener(new RegisterOkBackClickListener(this));
		
		codeInput=(EditText)root.findViewById(R.id.v_rcode);
		codeInput.addTextChangedListener(new RegisterOkTextWatcher(this));
		
		submitButton=(TextView)root.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new RegisterOkSubmitClickListener(this));
		
		root.findViewById(R.id.btn_scan).setOnClickListener(new RegisterOkScanClickListener(this));
        
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1121 is handled here; any other result only reaches super.
		if(requestCode==1121){
			if(data!=null){
				String scanResult=data.getStringExtra(ZxingScannerActivity.RESULT_DATA_KEY);
				if(scanResult!=null && scanResult.length()>0){
					try{
						// For a URL, only the text after the last "&" is checked, so a scan ending
						// in "&code=AB12" gives "AB12". With no "&", lastIndexOf gives -1 and
						// bindex 0, so the whole string is checked. If code= is not the last
						// parameter, the raw scan is kept.
						if(scanResult.startsWith("http")){
							int bindex=scanResult.lastIndexOf("&")+1;
							String param=scanResult.substring(bindex);
							if(param.startsWith("code=")){
								scanResult=param.substring("code=".length());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					codeInput.setText(scanResult);
					// This puts the cursor after the inserted text.
					codeInput.setSelection(scanResult.length());
				}
			}

		}
	}

}
