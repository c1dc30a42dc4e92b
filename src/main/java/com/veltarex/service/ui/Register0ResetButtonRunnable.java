/*
 * Posted one second after a send-code click; it re-applies the fragment's rule for the next button
 * that the click disabled.
 */
package com.veltarex.service.ui;

class Register0ResetButtonRunnable implements Runnable {
    final Register0SendCodeClickListener listener;

    Register0ResetButtonRunnable(Register0SendCodeClickListener r) {
        this.listener = r;
    }

    @Override
    public void run() {
        listener.fragment.updateNextButton();
    }
}
