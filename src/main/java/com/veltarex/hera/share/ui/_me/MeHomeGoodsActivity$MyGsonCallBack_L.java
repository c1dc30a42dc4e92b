package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

class MeHomeGoodsActivity$MyGsonCallBack_L extends GsonCallBack<ListBean> {
	final MeHomeGoodsActivity activity;
    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;
	
    public MeHomeGoodsActivity$MyGsonCallBack_L(MeHomeGoodsActivity activity, Context context, boolean isLoadMore) {
    	super(context);
		this.activity = activity;
    	this.isLoadMore = isLoadMore;
    	this.requestedPage = activity.page;
    }

    @Override
    protected void onDoSuccess(ListBean bean) {
        activity.page = requestedPage;
        if (bean.result != null
                && bean.result.data != null
                && bean.result.data.size() != 0) {
            // Replace when the adapter is empty or this is page 1, otherwise append. A refresh
            // therefore drops the old rows.
            if (activity.adapter.getCount() == 0 || activity.page == 1) {
                activity.adapter.setItems(bean.result.data);
            } else {
                activity.adapter.addItems(bean.result.data);
            }
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        } else if (activity.adapter.getCount() == 0 || activity.page == 1) {
            // An empty first page clears the whole list and shows the empty hint. An empty later
            // page keeps the rows already shown.
            activity.adapter.setItems(null);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
        }
        activity.adapter.notifyDataSetChanged();
        // Page size 20 must match the value configure requests.
        boolean hasMore = bean.result != null
                && GenericTypeUtils.hasMore(bean.result.total, 20, activity.page);
        activity.loadMoreContainer.loadMoreFinish(false, hasMore);

        activity.refreshLayout.refreshComplete();

        dismissLoading();
    }

    @Override
    public void onFailure(String message) {
        // A load-more failure keeps the rows already shown and reports on the footer. A refresh
        // failure clears the list and shows the empty hint.
        if (isLoadMore) {
            if (activity.page == requestedPage) {
                activity.page = requestedPage - 1;
            }
            super.onFailure(message);
            activity.loadMoreContainer.loadMoreError(0, message);
        } else {
            // Clear list
            activity.adapter.setItems(null);
            activity.adapter.notifyDataSetChanged();
            // SHOW BG
            activity.emptyView.setVisibility(View.VISIBLE);
            AppDialog.showRefreshError(activity.refreshLayout, message, null);
        }
    }
}
