/*
 * Deferred task that re-evaluates the password-change submit button after a submit click has
 * disabled it.
 */
package com.veltarex.service.ui;

class PasswordUpdateEnableTask implements Runnable {
    final PasswordUpdateSubmitClick submitClick;

    PasswordUpdateEnableTask(PasswordUpdateSubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void run() {
        submitClick.fragment.updateSubmitButton();
    }
}
