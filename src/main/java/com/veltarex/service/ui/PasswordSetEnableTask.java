/*
 * Deferred task that re-evaluates the password-setting submit button after a submit click has
 * disabled it.
 */
package com.veltarex.service.ui;

class PasswordSetEnableTask implements Runnable {
    final PasswordSetSubmitClick submitClick;

    PasswordSetEnableTask(PasswordSetSubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void run() {
        submitClick.fragment.updateSubmitButton();
    }
}
