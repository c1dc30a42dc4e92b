/*
 * Deferred task that reaches the bind fragment through its owner listener and asks it to refresh
 * its confirm button state.
 */
package com.veltarex.service.ui;

class BindEmailEnableTask implements Runnable {
    final BindSubmitClickListener owner;

    BindEmailEnableTask(BindSubmitClickListener bindSubmitClickListener) {
        this.owner = bindSubmitClickListener;
    }

    @Override
    public void run() {
        owner.fragment.updateConfirmButton();
    }
}
