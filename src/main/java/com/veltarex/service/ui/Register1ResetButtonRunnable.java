/*
 * Restores the code step's next button one second after a verify tap.
 */
package com.veltarex.service.ui;

class Register1ResetButtonRunnable implements Runnable {
    final Register1VerifyClickListener listener;

    Register1ResetButtonRunnable(Register1VerifyClickListener r) {
        this.listener = r;
    }

    @Override
    public void run() {
        listener.fragment.updateNextButton();
    }
}
