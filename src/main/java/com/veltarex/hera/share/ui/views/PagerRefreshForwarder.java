/*
 * State listener that passes each refresh state from the pager to its fatherCallback and then to
 * its refreshLayout. Either one is skipped while it is null.
 */
package com.veltarex.hera.share.ui.views;

import g.api.tools.StateListener;

class PagerRefreshForwarder implements StateListener {

	final MyPTRChildViewPager pagerView;

	PagerRefreshForwarder(MyPTRChildViewPager pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onStateChange(boolean state) {
		if (pagerView.fatherCallback != null) {
			pagerView.fatherCallback.onRefreshStateChanged(state);
		}
		if (pagerView.refreshLayout != null) {
			pagerView.refreshLayout.onRefreshStateChanged(state);
		}
	}
}
