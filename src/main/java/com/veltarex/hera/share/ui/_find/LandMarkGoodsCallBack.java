package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

/**
 * Shows one landmark's goods. Page 1, or an empty adapter, replaces the list; later pages are
 * appended.
 */
class LandMarkGoodsCallBack extends GsonCallBack<FindLandMarkGoodsListBean> {
    final FindLandMarkActivity activity;
    private boolean isLoadMore;

    public LandMarkGoodsCallBack(FindLandMarkActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onDoSuccess(FindLandMarkGoodsListBean result) {
        if (result.result != null
            && result.result.data != null && result.result.data.size() != 0) {
            activity.totalCount = result.result.total;
            if (activity.goodsAdapter.getCount() == 0 || activity.pageIndex == 1)
                activity.goodsAdapter.setItems(result.result.data);
            else
                activity.goodsAdapter.addItems(result.result.data);
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        } else if (activity.goodsAdapter.getCount() == 0 || activity.pageIndex == 1) {
            // An empty first page clears the whole list and sets the no-data state 101. An empty
            // later page keeps the rows already shown.
            activity.goodsAdapter.setItems(null);
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
        }
        activity.goodsAdapter.notifyDataSetChanged();
        // Uses the same page size of 20 as the request. For example, a total of 45 spans pages 1
        // to 3.
        activity.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(
            activity.totalCount, 20, activity.pageIndex));
        activity.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String reason) {
        // A load-more failure only marks the footer as failed and keeps the rows already shown. A
        // refresh failure clears the list.
        if (isLoadMore) {
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            activity.goodsAdapter.setItems(null);
            activity.goodsAdapter.notifyDataSetChanged();
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }
}
