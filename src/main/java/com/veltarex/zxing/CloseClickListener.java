/*
 * Click listener that closes the scanner activity it holds, returning no scan result.
 */
package com.veltarex.zxing;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final ZxingScannerActivity activity;
	
	CloseClickListener(ZxingScannerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
