/*
 * Keeps the basket's slide arrow animating by restarting the same animation each time it ends.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.animation.Animation;

class SlideArrowAnimListener implements Animation.AnimationListener {
	private final BasketItemHolder holder;

	SlideArrowAnimListener(BasketItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Starting again from onAnimationEnd makes the animation loop with no repeat settings.
		holder.arrowImage.startAnimation(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
