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

	public GoodsOverListCallBack(GoodsOverListFragment fragment, Context context,
			boolean isLoadMore) {
		super(context);
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
	}

	@Override
	protected void onDoSuccess(GoodsListBean bean) {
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
		fragment.loadMoreContainer.loadMoreFinish(false, bean.result != null && GenericTypeUtils.hasMore(bean.result.total, 20,
				fragment.pageIndex));
		fragment.refreshLayout.refreshComplete();
		dismissLoading();
	}

	@Override
	public void onFailure(String msg) {
		if (isLoadMore) {
			super.onFailure(msg);
			fragment.loadMoreContainer.loadMoreError(0, msg);
		} else {
			fragment.adapter.setItems(null);
			fragment.adapter.notifyDataSetChanged();
			AppDialog.showRefreshError(fragment.refreshLayout, msg, null);
		}
	}
}
