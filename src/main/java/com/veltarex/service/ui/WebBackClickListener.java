/*
 * Routes the web screen's back button to the activity's own back handling.
 */
package com.veltarex.service.ui;

import android.view.View;

class WebBackClickListener implements View.OnClickListener{
	final WebActivity activity;
	WebBackClickListener(WebActivity mWebActivity){
		this.activity = mWebActivity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
