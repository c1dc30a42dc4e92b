/*
 * Runnable that fades the login title bar from fully transparent to opaque over 1000 ms, with
 * FadeInAnimationListener attached.
 */
package com.veltarex.service.ui;

class FadeInRunnable implements Runnable {
    final LoginFragment fragment;

    FadeInRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleBar.animateAlpha(0.0F, 1.0F, 1000L,
                new FadeInAnimationListener(this));
    }
}
