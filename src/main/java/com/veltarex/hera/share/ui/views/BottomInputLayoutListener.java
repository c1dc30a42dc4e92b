/*
 * Detects the soft keyboard from global layout passes by comparing the input view's bottom with
 * the largest bottom seen so far. A drop of more than 100 px counts as the keyboard showing. The
 * listener is told true and the input container is shown. When the gap closes again, both are
 * restored from stateVisible.
 */
package com.veltarex.hera.share.ui.views;

import android.view.View;
import android.view.ViewTreeObserver;

class BottomInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private int maxBottom;
	final BottomInputView inputView;
	private boolean keyboardShown;

	BottomInputLayoutListener(BottomInputView inputView) {
		this.inputView = inputView;
		this.maxBottom = 0;
		this.keyboardShown = false;
	}

	@Override
	public void onGlobalLayout() {
		int bottom = inputView.getBottom();
		// A bottom of 0 means the view has not been laid out yet, so the pass is ignored and does
		// not lower maxBottom.
		if (bottom == 0) {
			return ;
		}

		maxBottom = Math.max(maxBottom, bottom);
		// With maxBottom 1800, a bottom of 1000 gives a gap of 800, which counts as shown; a
		// bottom of 1750 gives 50, which counts as hidden.
		if (Math.abs(maxBottom - bottom) > 100) {
			// keyboard shown
			if (inputView.visibleListener != null) {
				inputView.visibleListener.onStateChanged(true);
			}
			inputView.inputContainer.setVisibility(View.VISIBLE);
			this.keyboardShown = true;
			
		} else if (this.keyboardShown) {
			this.keyboardShown = false;
			// keyboard hide
			if (inputView.visibleListener != null) {
				inputView.visibleListener.onStateChanged(inputView.stateVisible);
			}
			inputView.inputContainer.setVisibility(inputView.stateVisible ? View.VISIBLE
					: View.GONE);
		}
	}

}
