/*
 * Attached by FadeInRunnable to the tint fade; only the start callback acts, raising the
 * fragment's tint alpha to full, while repeat and end do nothing.
 */
package com.veltarex.hera.share.ui._publish;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class FadeInAnimationListener implements AnimationListener {

    final FadeInRunnable fadeIn;

    FadeInAnimationListener(FadeInRunnable fadeIn) {
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.fadeIn.fragment.tintHelper.setTintAlpha(1.0f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

}
