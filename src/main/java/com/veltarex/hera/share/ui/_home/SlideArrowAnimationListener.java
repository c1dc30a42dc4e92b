/*
 * Loops the slide arrow animation by starting it again on the same item view's arrow each time it
 * ends. Start and repeat events are ignored.
 */
package com.veltarex.hera.share.ui._home;

import android.view.animation.Animation;

class SlideArrowAnimationListener implements Animation.AnimationListener {

    final ScanGoodsItemView itemView;

    SlideArrowAnimationListener(ScanGoodsItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        itemView.slideArrow.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
