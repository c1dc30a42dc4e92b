package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

/**
 * Applies one page of a circle's goods to the activity's adapter and refresh views.
 */
class FindInterestCircleSharingCircleGoodsCallBack extends GsonCallBack<FindSharingCircleGoodsListBean> {

    final FindInterestCircleActivity activity;

    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;

    public FindInterestCircleSharingCircleGoodsCallBack(FindInterestCircleActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.requestedPage = activity.page;
    }

    @Override
    protected void onDoSuccess(FindSharingCircleGoodsListBean resultT) {
        activity.page = requestedPage;
        // A missing or empty first page clears the whole list. An empty later page keeps the rows
        // already shown.
        if (resultT.result == null || resultT.result.data == null
                || resultT.result.data.size() == 0) {
            if (activity.adapter.getCount() == 0 || activity.page == 1) {
                activity.adapter.setItems(null);
                activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            }
        } else {

            // Overwrites the circle count set by FindInterestCircleSharingCircleCallBack.
            activity.total = resultT.result.total;

            // Page 1 or an empty adapter replaces the items, and any later page is appended.
            if (activity.adapter.getCount() == 0 || activity.page == 1) {
                activity.adapter.setItems(resultT.result.data);
            } else {
                activity.adapter.addItems(resultT.result.data);
            }

            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }
        activity.adapter.notifyDataSetChanged();
        // Page size 20 here must match the size used in loadGoods.
        activity.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(activity.total, 20, activity.page));
        activity.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String reason) {
        // A failed later page keeps the rows and marks the footer; a failed first page clears them.
        if (isLoadMore) {
            if (activity.page == requestedPage) {
                activity.page = requestedPage - 1;
            }
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            activity.adapter.setItems(null);
            activity.adapter.notifyDataSetChanged();
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }
}
