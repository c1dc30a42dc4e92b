/*
 * Opens the QR scanner and waits for its result.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;

import com.veltarex.zxing.ZxingScannerActivity;

class RegisterOkScanClickListener implements View.OnClickListener{
	final RegisterOkFragment fragment;
	RegisterOkScanClickListener(RegisterOkFragment mRegisterOkFragment){
		this.fragment = mRegisterOkFragment;
	}
	@Override
	public void onClick(View v) {
		//扫描二维码
		Intent intent = new Intent(v.getContext(), ZxingScannerActivity.class);
	
		// 1121 is the request code that the fragment's onActivityResult must match to pick up the
		// scan.
		fragment.startActivityForResult(intent, 1121);
	}
}
