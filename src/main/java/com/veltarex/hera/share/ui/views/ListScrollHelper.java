/*
 * Derives a scroll direction from the top offset of the first visible child, recording it only
 * when movement passes a 10-pixel threshold. The target view's visibility depends on
 * firstVisibleItem alone.
 */
package com.veltarex.hera.share.ui.views;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tracks list scrolling and shows the target view once the first item has
 * scrolled out of sight.
 */
public class ListScrollHelper {

	private boolean scrollingDown = false;
	private int lastTop;
	private int lastFirstVisible;
	private int lastHeight;

	private View targetView;

	public ListScrollHelper(View targetView) {
		this.targetView = targetView;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int top = 0, h = 0;
		if (view.getChildAt(0) != null) {
			top = view.getChildAt(0).getTop();
			h = view.getChildAt(0).getHeight();
		}
		boolean scrollState = false;
		boolean maybeChanged = false;

		// Example: same first item, lastTop 0 and top -25 gives a change of 25, above 10; lastTop
		// - top is 25, not below -10, so the direction becomes false.
		if (lastFirstVisible == firstVisibleItem) {
			maybeChanged = Math.abs(lastTop - top) > 10;
			if (maybeChanged) {
				scrollState = lastTop - top < -10;
			}
		} else {
			if (lastFirstVisible > firstVisibleItem) {
				maybeChanged = Math.abs(Math.abs(lastTop) + Math.abs(top)) > 10;
				scrollState = true;
			} else {
				maybeChanged = Math.abs(lastHeight - Math.abs(lastTop)
						+ Math.abs(top)) > 10;
				scrollState = false;
			}
		}
		// Small moves keep the old baseline, so drift accumulates until it passes the threshold.
		if (maybeChanged) {
			lastHeight = h;
			lastTop = top;
			lastFirstVisible = firstVisibleItem;
			scrollingDown = scrollState;
		}

		if (firstVisibleItem > 0) {
			targetView.setVisibility(View.VISIBLE);
		} else if (targetView.getVisibility() != View.INVISIBLE) {
			targetView.setVisibility(View.INVISIBLE);
		}
	}
}
