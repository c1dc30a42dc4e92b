/*
 * Pull-to-refresh handler for the goods detail screen.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PullRefreshHandler;

class PullRefreshListener implements PullRefreshHandler {
	private final GoodsDetailActivity activity;

	PullRefreshListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// A pull starts the activity's configure(false, true) call.
		activity.configure(false, true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
								   View content,
								   View header) {
		// Refresh is allowed only when the content can be pulled down and the activity's header
		// view is not already pulling, so the two gestures do not both act.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) &&
				!activity.headerView.isPulling();
	}
}
