/*
 * Restores the verify screen's submit state one second after a submit tap.
 */
package com.veltarex.service.ui;

class VerifyEmailOrPhoneResetRunnable implements Runnable {
    final VerifyEmailOrPhoneNextClickListener owner;

    VerifyEmailOrPhoneResetRunnable(VerifyEmailOrPhoneNextClickListener object) {
        this.owner = object;
    }

    @Override
    public void run() {
        owner.fragment.refreshSubmitState();
    }
}
