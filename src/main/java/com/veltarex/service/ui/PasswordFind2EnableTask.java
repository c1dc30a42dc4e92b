/*
 * Deferred task that reaches the recovery fragment through its submit listener and re-evaluates
 * the submit button.
 */
package com.veltarex.service.ui;

class PasswordFind2EnableTask implements Runnable {
    final PasswordFind2SubmitClick submitClick;

    PasswordFind2EnableTask(PasswordFind2SubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void run() {
        submitClick.fragment.updateSubmitButton();
    }
}
