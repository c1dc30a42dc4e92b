/*
 * Animation listener for the login title bar fade-in started by FadeInRunnable; only the start
 * callback acts.
 */
package com.veltarex.service.ui;

import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {
    final FadeInRunnable parent;

    FadeInAnimationListener(FadeInRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The tint goes to full strength as soon as the alpha animation begins, not when it ends.
        parent.fragment.titleBar.setTintAlpha(1.0F);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
