/*
 * Runs one second after a login tap and lets updateLoginButton decide whether the button is usable
 * again.
 */
package com.veltarex.service.ui;

class LoginEnableRunnable implements Runnable {
    final LoginSubmitClickListener parent;

    LoginEnableRunnable(LoginSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.updateLoginButton();
    }
}
