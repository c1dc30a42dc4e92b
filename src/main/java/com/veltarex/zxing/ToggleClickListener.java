/*
 * Flash-button listener that toggles the torch and blocks further taps for one second.
 */
package com.veltarex.zxing;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	
	final ZxingScannerActivity activity;
	
	ToggleClickListener(ZxingScannerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// With no capture handler running, the button stays clickable and only the toggle runs.
		if (activity.captureHandler != null) {
			view.setClickable(false);
			// EnableClickRunnable makes the button clickable again after 1000 ms.
			activity.captureHandler.postDelayed(new EnableClickRunnable(this), 1000);
		}
		activity.toggleFlash();
	}
}
