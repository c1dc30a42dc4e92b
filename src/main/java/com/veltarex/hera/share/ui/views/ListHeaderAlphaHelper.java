/*
 * Fades a header view as a list scrolls: call updateAlphaOnScroll from the list's scroll callback.
 * Alpha is the first row's top offset divided by fadeDistance, capped at 1. Past the first row the
 * header is fully opaque.
 */
package com.veltarex.hera.share.ui.views;

import android.view.View;
import android.widget.AbsListView;

public class ListHeaderAlphaHelper {

	private View headerView;
	private int fadeDistance = 0; //fadeDistance =0 时 不会隐藏header
	private int maxChildHeight = 0; // listview 第一个值的最大高度

	public ListHeaderAlphaHelper(View headerView, int fadeDistance) {
		this.headerView = headerView;
		this.fadeDistance = fadeDistance;
	}

	public void updateAlphaOnScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		float alpha = 1;
		if (firstVisibleItem == 0) {// 判断是否滑动到首行
			View child = view.getChildAt(0);
			// An empty list hides the header completely.
			if (child == null) {// 什么都不显示
				alpha = 0;
			} else {
				// If the first row is shorter than the tallest seen, alpha stays at its default of
				// 1.
				if (child.getHeight() >= maxChildHeight) {
					maxChildHeight = child.getHeight();
					// A top of -60 with fadeDistance 120 gives alpha 0.5; a top of -300 gives 2.5,
					// which is capped to 1.
					alpha = fadeDistance == 0 ? 1 : Math.abs((child.getTop() * 1.0f)
							/ (fadeDistance * 1.0f));
					alpha = alpha >= 1 ? 1 : alpha;
				}
			}
		}
		setViewAlpha(headerView, alpha);
	}

	public void setViewAlpha(View view, float alpha) {
		if (view != null) {
			view.setAlpha(alpha);
		}
	}
}
