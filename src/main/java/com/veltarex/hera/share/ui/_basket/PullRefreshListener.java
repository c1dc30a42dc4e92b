package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PullRefreshHandler;
import g.api.views.pull2refreshview.PullRefreshUtils;

class PullRefreshListener implements PullRefreshHandler {
	private final GoodsDetailActivity activity;

	PullRefreshListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PtrFrameLayout frame) {
		activity.onRefresh(false, true);
	}

	@Override
	public boolean checkCanRefresh(PtrFrameLayout frame,
								   View content,
								   View header) {
		// Refresh starts only when the content can pull down and the header view is not scrolling,
		// so the two gestures do not overlap.
		return PullRefreshUtils.canContentPullDown(frame, content, header) &&
				!activity.headerView.isScrolling();
	}
}
