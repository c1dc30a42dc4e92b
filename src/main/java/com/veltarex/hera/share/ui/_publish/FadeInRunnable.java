/*
 * When run, fades the fragment's tint overlay from alpha 0 to 1 over 1000 ms, with
 * FadeInAnimationListener attached.
 */
package com.veltarex.hera.share.ui._publish;

class FadeInRunnable implements Runnable {

    final PublishGoodsFragment fragment;

    FadeInRunnable(PublishGoodsFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void run() {
        this.fragment.tintHelper.animateAlpha(0.0f, 1.0f, 1000, new FadeInAnimationListener(this));
    }

}
