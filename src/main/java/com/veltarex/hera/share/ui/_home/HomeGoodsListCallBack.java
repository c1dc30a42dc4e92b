/*
 * Applies one page of the main goods list to the fragment. On success it sets the page, replaces
 * or extends the adapter's items, updates the total and ends both refresh and load-more. On
 * failure it steps a load-more page back or, for a refresh, empties the list and shows the error.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class HomeGoodsListCallBack extends GsonCallBack<ListBean> {

    private final HomeFragment fragment;
    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;

    public HomeGoodsListCallBack(HomeFragment fragment, Context context, boolean isLoadMore) {
        super(context);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        this.requestedPage = fragment.pageIndex;
    }

    @Override
    protected void onDoSuccess(ListBean bean) {
        fragment.pageIndex = requestedPage;
        // result state 101: nothing to show, 100: data loaded
        if (bean.result == null || bean.result.data == null || bean.result.data.size() == 0) {

            if (isLoadMore) {
                // No further rows: keep what is loaded and let load-more end.
                fragment.totalCount = fragment.adapter.getCount();
            } else {
                fragment.adapter.setItems(null);
                fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            }
        }

        if (bean.result != null && bean.result.data != null && bean.result.data.size() != 0) {
            fragment.totalCount = bean.result.total;
            // Page 1 or an empty adapter replaces the items, so a refresh never appends to stale
            // rows; later pages append.
            if (fragment.adapter.getCount() != 0 && fragment.pageIndex != 1) {
                fragment.adapter.addItems(bean.result.data);
            } else {
                fragment.adapter.setItems(bean.result.data);
            }
            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }

        fragment.adapter.notifyDataSetChanged();
        // The page size 20 here has to match the one configure sends.
        fragment.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(fragment.totalCount, 20, fragment.pageIndex));
        fragment.headerView.setLocked(false);
        fragment.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String msg) {
        if (isLoadMore) {
            // The page is rolled back only if no newer request has moved it. A failed page 3
            // returns pageIndex to 2, so the next load-more asks for 3 again.
            if (fragment.pageIndex == requestedPage) {
                fragment.pageIndex = requestedPage - 1;
            }
            super.onFailure(msg);
            fragment.loadMoreContainer.loadMoreError(0, msg);
            return;
        } else {
            // A failed refresh unlocks the header as success does, leaves an empty list and shows
            // the error in the refresh layout.
            fragment.headerView.setLocked(false);
            fragment.adapter.setItems(null);
            fragment.adapter.notifyDataSetChanged();
            AppDialog.showRefreshError(fragment.refreshLayout, msg, null);
        }
    }
}
