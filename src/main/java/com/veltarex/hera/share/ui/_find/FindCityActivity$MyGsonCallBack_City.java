/*
 * Receives the response to one page request for goods in a region and writes it into the
 * activity's shared list state: the page index, total count, adapter rows, and the refresh and
 * load-more widgets. On success, the first page, or any page arriving while the adapter is empty,
 * replaces the rows; a later page is appended. On failure, a load-more request rolls the page
 * index back and reports on the load-more footer. A refresh failure shows its error on the refresh
 * layout instead.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class FindCityActivity$MyGsonCallBack_City extends GsonCallBack<ListBean> {
    final FindCityActivity activity;
    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;
    public FindCityActivity$MyGsonCallBack_City(FindCityActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        // configure sets pageIndex before the request is built, so this captures the page that
        // this particular request asked for.
        this.requestedPage = activity.pageIndex;
    }

    @Override
    protected void onDoSuccess(ListBean gsonModel) {
        activity.pageIndex = requestedPage;
        // A missing result counts as zero items in total.
        activity.totalCount = gsonModel.result != null ? gsonModel.result.total : 0;

        // An empty or missing first page clears the adapter; an empty later page keeps the rows.
        if (gsonModel.result == null || gsonModel.result.data == null || 0 == gsonModel.result.data.size()) {
            // Only page 1 clears the list and shows the empty state; an empty page 3 leaves pages
            // 1 and 2 on screen.
            if (activity.pageIndex == 1) {
                activity.adapter.setItems(null);
                activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            }
        } else {
            for (int i = 0; i < activity.dataList.size(); i++) {
                activity.dataList.get(i).isFoucs = true;
            }
            // An empty adapter is filled with setItems even when the page index is above 1.
            if (activity.adapter.getCount() == 0 || (activity.pageIndex == 1)) {
                activity.adapter.setItems(gsonModel.result.data);
            } else {
                activity.adapter.addItems(gsonModel.result.data);
            }
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }
        activity.adapter.notifyDataSetChanged();
        // The page size of 20 here must match the 20 sent by loadCityGoods.
        activity.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(activity.totalCount, 20, activity.pageIndex));
        activity.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String error) {
        if (isLoadMore) {
            // The rollback applies only if no later request has moved the page index. Example: a
            // failed request for page 3 sets it back to 2, so the next load-more asks for page 3
            // again.
            if (activity.pageIndex == requestedPage) {
                activity.pageIndex = requestedPage - 1;
            }
            super.onFailure(error);
            activity.loadMoreContainer.loadMoreError(0, error);
        } else {
            // A failed refresh leaves pageIndex as configure set it.
            AppDialog.showRefreshError(activity.refreshLayout, error, null);
        }
    }
}
