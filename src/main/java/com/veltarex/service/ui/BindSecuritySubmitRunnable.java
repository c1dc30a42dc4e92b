/*
 * Delayed task posted by the submit click; it lets the security fragment recompute its button
 * state once the one-second lock ends.
 */
package com.veltarex.service.ui;

class BindSecuritySubmitRunnable implements Runnable {
    
    final BindSecuritySubmitListener listener;
    BindSecuritySubmitRunnable(
            BindSecuritySubmitListener bindSecuritySubmitListener) {
        this.listener = bindSecuritySubmitListener;
    }
    @Override
    public void run() {
        listener.fragment.updateButton();
    }
}
