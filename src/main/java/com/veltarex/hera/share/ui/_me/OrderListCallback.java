package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

import java.util.List;

//获取Order
class OrderListCallback extends GsonCallBack<OrderListBean> {
    final OrderFragment fragment;
    private boolean isLoadMore = false;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;
    public OrderListCallback(OrderFragment fragment, Context context, boolean isLoadMore) {
        super(context);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        this.requestedPage = fragment.pageIndex;
    }

    @Override
    protected void onDoSuccess(OrderListBean data) {
        fragment.pageIndex = requestedPage;
        // A missing or empty page counts as no data and clears the whole list, except during load
        // more, where the rows already shown are kept.
        if (data.result != null && data.result.data != null
                && data.result.data.size() != 0) {
            //有数据
            fragment.totalCount = data.result.total;

            // Page 1 replaces the rows; later pages append to the adapter's existing list in
            // place.
            if (fragment.adapter.getItems() == null || fragment.pageIndex == 1) {
                //没有或第一页
                fragment.adapter.setItems(data.result.data);
            } else {
                //下一页
                List list = fragment.adapter.getItems();
                list.addAll(data.result.data);
                fragment.adapter.setItems(list);
            }

            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        } else {
            //无数据
            if (!isLoadMore) {
                fragment.adapter.setItems(null);
                fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            }
        }

        fragment.adapter.notifyDataSetChanged();
        // hasMore uses the total, page size 20 and current page, matching what loadOrders
        // requested.
        fragment.loadMoreContainer.loadMoreFinish(
                false,
                GenericTypeUtils.hasMore(fragment.totalCount, 20, fragment.pageIndex));
        fragment.refreshLayout.refreshComplete();

        dismissLoading();
    }

    @Override
    public void onFailure(String errorInfo) {
        // A failed load more keeps the rows and shows the error in the footer. A failed refresh
        // clears the list and shows an error state instead.
        if (isLoadMore) {
            if (fragment.pageIndex == requestedPage) {
                fragment.pageIndex = requestedPage - 1;
            }
            super.onFailure(errorInfo);
            fragment.loadMoreContainer.loadMoreError(0, errorInfo);
        } else {
            fragment.adapter.setItems(null);
            fragment.adapter.notifyDataSetChanged();

            AppDialog.showRefreshError(fragment.refreshLayout, errorInfo, null);
        }
    }
}
