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
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;

    public LandMarkGoodsCallBack(FindLandMarkActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.requestedPage = activity.pageIndex;
    }

    @Override
    protected void onDoSuccess(FindLandMarkGoodsListBean result) {
        activity.pageIndex = requestedPage;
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
            if (activity.pageIndex == requestedPage) {
                activity.pageIndex = requestedPage - 1;
            }
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            activity.goodsAdapter.setItems(null);
            activity.goodsAdapter.notifyDataSetChanged();
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }
}
