/*
 * Forwards each refresh state from the swipe list to its refreshLayout, and ignores the state
 * while that is null. Unlike the pager and recycler forwarders, it has no fatherCallback step.
 */
package com.veltarex.hera.share.ui.views;

import g.api.tools.StateListener;

class SwipeListRefreshForwarder implements StateListener {

	final MyPTRFatherSwipeListView swipeListView;

	SwipeListRefreshForwarder(MyPTRFatherSwipeListView swipeListView) {
		this.swipeListView = swipeListView;
	}

	@Override
	public void onStateChange(boolean state) {
		if (swipeListView.refreshLayout != null) {
			swipeListView.refreshLayout.onRefreshStateChanged(state);
		}
	}
}
