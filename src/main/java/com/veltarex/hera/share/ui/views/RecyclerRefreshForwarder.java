/*
 * State listener that forwards each refresh state from the recycler view to its fatherCallback and
 * then to its refreshLayout. Either one is skipped while it is null.
 */
package com.veltarex.hera.share.ui.views;

import g.api.tools.StateListener;

class RecyclerRefreshForwarder implements StateListener {

	final MyPTRChildRecyclerView recyclerView;

	RecyclerRefreshForwarder(MyPTRChildRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onStateChange(boolean state) {
		if (recyclerView.fatherCallback != null) {
			recyclerView.fatherCallback.onRefreshStateChanged(state);
		}
		if (recyclerView.refreshLayout != null) {
			recyclerView.refreshLayout.onRefreshStateChanged(state);
		}
	}
}
