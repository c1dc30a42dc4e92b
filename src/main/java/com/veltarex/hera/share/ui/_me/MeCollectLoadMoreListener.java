/*
 * Forwards the load-more callback from a LoadMoreContainer to its MeCollectFragment, which does
 * the paging through configure(true, false).
 */
package com.veltarex.hera.share.ui._me;

import g.api.views.loadmoreview.LoadMoreContainer;
import g.api.views.loadmoreview.OnLoadMoreListener;

class MeCollectLoadMoreListener implements OnLoadMoreListener {

	final MeCollectFragment fragment;

	MeCollectLoadMoreListener(MeCollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreLayout) {
		this.fragment.configure(true,false);
	}
}
