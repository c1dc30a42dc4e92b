/*
 * Runs when the bind step's one-second lock ends, and lets the fragment recompute its confirm
 * button state.
 */
package com.veltarex.service.ui;

class BindEmailOrPhone1EnableRunnable implements Runnable {
	final BindEmailOrPhone1NextListener listener;
	BindEmailOrPhone1EnableRunnable(
			BindEmailOrPhone1NextListener bindEmailOrPhone1NextListener) {
		super();
		this.listener = bindEmailOrPhone1NextListener;
	}
	@Override
	public void run() {
		listener.fragment.updateConfirmButton();
	}
}
