/*
 * Animation listener that chains animations on the map pin: when the current animation ends,
 * pinDownAnimation starts on the same view.
 */
package com.veltarex.service.ui;

import android.view.View;
import android.view.animation.Animation;

class RestartAnimationListener implements Animation.AnimationListener {
    final DataSelectRegionMapFragment fragment;
    final View view;

    RestartAnimationListener(DataSelectRegionMapFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only when the earlier animation finishes, so the drop never overlaps it.
        view.startAnimation(fragment.pinDownAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
