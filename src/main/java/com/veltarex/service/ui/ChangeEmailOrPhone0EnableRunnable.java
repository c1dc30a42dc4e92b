/*
 * Posted one second after a send-code click, so the first change step can work out its send button
 * state from the current input.
 */
package com.veltarex.service.ui;

class ChangeEmailOrPhone0EnableRunnable implements Runnable {
	final ChangeEmailOrPhone0NextListener listener;

	ChangeEmailOrPhone0EnableRunnable(ChangeEmailOrPhone0NextListener changeEmailOrPhone0NextListener) {
		super();
		this.listener = changeEmailOrPhone0NextListener;
	}

	@Override
	public void run() {
		listener.fragment.refreshButtonState();
	}
}
