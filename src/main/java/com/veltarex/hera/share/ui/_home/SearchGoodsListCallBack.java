/*
 * Applies one page of search results to SearchGoodsActivity. The constructor records the page the
 * activity has just set, onStart may switch the screen to its loading state, and success or
 * failure then writes back page, the adapter's items, the content or empty state, and load-more
 * and refresh completion. It must be built right after loadGoods sets page, because requestedPage
 * is read at construction.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class SearchGoodsListCallBack extends GsonCallBack<ListBean> {
	final SearchGoodsActivity activity;
	private boolean isLoadMore;
	// The page this request asked for. A request held for login fails first and may then be resent,
	// so the page is set from it rather than stepped.
	private final int requestedPage;
	private boolean isSearch;

	public SearchGoodsListCallBack(SearchGoodsActivity activity, Context context, boolean isLoadMore, boolean isSearch) {
		super(context);
		this.activity = activity;
		this.isLoadMore = isLoadMore;
		this.requestedPage = activity.page;
		this.isSearch = isSearch;
	}

	@Override
	public void onStart() {
		super.onStart();
		// When isSearch is false the screen state is left as it is.
		if (isSearch) {
			activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
			activity.refreshLayout.refreshComplete();
		}
	}

	@Override
	protected void onDoSuccess(ListBean listBean) {
		// Restoring page first means the checks below and hasMore work from the page this reply
		// belongs to.
		activity.page = requestedPage;

		if (listBean.result != null && listBean.result.data != null && listBean.result.data.size() != 0) {
			// Page 1 or an empty adapter replaces the items and any later page appends. Example:
			// 20 items shown, a page-2 reply with 20 more leaves 40.
			if (activity.adapter.getCount() == 0 || activity.page == 1) {
				activity.adapter.setItems(listBean.result.data);
			} else {
				activity.adapter.addItems(listBean.result.data);
			}

			activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);

		} else if (!isLoadMore || activity.adapter.getCount() == 0) {
			activity.adapter.setItems(null);
			activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
		}
		activity.adapter.notifyDataSetChanged();

		// hasMore receives the total, the page size 20 and the current page; a null result reports
		// that no more pages exist.
		activity.loadMoreContainer.loadMoreFinish(false, listBean.result != null && GenericTypeUtils.hasMore(listBean.result.total, 20, activity.page));
		activity.refreshLayout.refreshComplete();
	}

	@Override
	public void onFailure(String failMsg) {

		// A failed load-more lowers page by one, but only if no other request has changed it
		// since, then reports the error in the footer. Example: page 3 fails, page drops to 2, and
		// the next load-more asks for 3 again. Any other failure empties the list and shows the
		// error on the refresh layout.
		if (isLoadMore) {
			if (activity.page == requestedPage) {
				activity.page = requestedPage - 1;
			}
			super.onFailure(failMsg);
			activity.loadMoreContainer.loadMoreError(0, failMsg);
		} else {
			activity.adapter.setItems(null);
			activity.adapter.notifyDataSetChanged();
			AppDialog.showRefreshError(activity.refreshLayout, failMsg, null);
		}
	}
}
