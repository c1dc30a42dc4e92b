/*
 * Posted one second after a verify click, so the second change step can work out its button state
 * from the current input.
 */
package com.veltarex.service.ui;

class ChangeEmailOrPhone1EnableRunnable implements Runnable {
	final ChangeEmailOrPhone1NextListener listener;

	ChangeEmailOrPhone1EnableRunnable(ChangeEmailOrPhone1NextListener changeEmailOrPhone1NextListener) {
		super();
		this.listener = changeEmailOrPhone1NextListener;
	}

	@Override
	public void run() {
		listener.fragment.refreshButtonState();
	}
}
