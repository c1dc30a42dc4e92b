/*
 * Shows one page of the goods list in its fragment's adapter, refresh layout and load-more footer,
 * or rolls the page counter back when a load-more fails. The page is read from the fragment when
 * the callback is built, so the fragment must set pageIndex first. Page 1, or an empty adapter,
 * replaces the items; later pages are appended.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class GoodsOverListCallBack extends GsonCallBack<GoodsListBean> {

	final GoodsOverListFragment fragment;
	private boolean isLoadMore;
	// The page this request asked for. A request held for login fails first and may then be resent,
	// so the page is set from it rather than stepped.
	private final int requestedPage;

	public GoodsOverListCallBack(GoodsOverListFragment fragment, Context context,
			boolean isLoadMore) {
		super(context);
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
		this.requestedPage = fragment.pageIndex;
	}

	@Override
	protected void onDoSuccess(GoodsListBean bean) {
		// Restores the page this request asked for, in case pageIndex changed while it was
		// pending.
		fragment.pageIndex = requestedPage;
		if (bean.result == null || bean.result.data == null || bean.result.data.size() == 0) {
			if (!isLoadMore) {
				fragment.adapter.setItems(null);
				fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
			}
		} else {
			if (fragment.adapter.getCount() == 0 || fragment.pageIndex == 1) {
				fragment.adapter.setItems(bean.result.data);
			} else {
				fragment.adapter.addItems(bean.result.data);
			}
			fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
		}
		fragment.adapter.notifyDataSetChanged();
		// Page size 20 must match the size sent in configure, or hasMore will misjudge whether
		// another page exists.
		fragment.loadMoreContainer.loadMoreFinish(false, bean.result != null && GenericTypeUtils.hasMore(bean.result.total, 20,
				fragment.pageIndex));
		fragment.refreshLayout.refreshComplete();
		dismissLoading();
	}

	@Override
	public void onFailure(String msg) {
		if (isLoadMore) {
			// Rolls back only if no newer request has moved pageIndex: a failed request for page 3
			// sets it to 2, so the next load-more asks for page 3 again.
			if (fragment.pageIndex == requestedPage) {
				fragment.pageIndex = requestedPage - 1;
			}
			super.onFailure(msg);
			fragment.loadMoreContainer.loadMoreError(0, msg);
		} else {
			fragment.adapter.setItems(null);
			fragment.adapter.notifyDataSetChanged();
			AppDialog.showRefreshError(fragment.refreshLayout, msg, null);
		}
	}
}
