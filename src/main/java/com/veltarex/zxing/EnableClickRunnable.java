/*
 * Posted with a delay to make the activity's flash button clickable again after a toggle.
 */
package com.veltarex.zxing;

class EnableClickRunnable implements Runnable {
	
	final ToggleClickListener toggleListener;
	
	EnableClickRunnable(ToggleClickListener listener){
		this.toggleListener = listener;
	}
	
	@Override
	public void run() {
		toggleListener.activity.flashButton.setClickable(true);
	}
}
