/*
 * Re-applies the security screen's next button rule one second after a tap.
 */
package com.veltarex.service.ui;

class VerifySecurityResetRunnable implements Runnable {
    final VerifySecurityNextClickListener listener;

    VerifySecurityResetRunnable(VerifySecurityNextClickListener r) {
        this.listener = r;
    }

    @Override
    public void run() {
        listener.fragment.updateNextButton();
    }
}
