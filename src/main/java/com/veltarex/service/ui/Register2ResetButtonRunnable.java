/*
 * Re-applies the password step's next button rule one second after a tap.
 */
package com.veltarex.service.ui;

class Register2ResetButtonRunnable implements Runnable{
    final Register2NextClickListener listener;
	Register2ResetButtonRunnable(Register2NextClickListener r) {
        this.listener = r;
    }
	@Override
	public void run() {
		listener.fragment.updateNextButton();
	}
}
