/*
 * Runnable that starts the loading layout's frame animation. A null drawable is skipped.
 */
package com.veltarex.hera.share.ui.views;

import android.graphics.drawable.AnimationDrawable;

class LoadingAnimationStarter implements Runnable {

	final MyLoadingLayout loadingLayout;

	LoadingAnimationStarter(MyLoadingLayout loadingLayout) {
		this.loadingLayout = loadingLayout;
	}

	@Override
	public void run() {
		// The cast throws ClassCastException if the drawable is not an AnimationDrawable.
		AnimationDrawable frameAnimation = ((AnimationDrawable) loadingLayout.animationView
				.getDrawable());
		if (frameAnimation != null) {
			frameAnimation.start();
		}
	}
}
