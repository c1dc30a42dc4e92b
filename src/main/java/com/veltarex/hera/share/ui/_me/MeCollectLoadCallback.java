/*
 * Writes one page of favourites from the server into MeCollectFragment. On success the list is
 * replaced on page 1 or appended to on later pages, the empty or content state and the load-more
 * footer are set, and the refresh is finished. On failure, a load-more keeps the list and steps
 * page back, while a refresh clears the list and shows an error.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.hera.share.dr._my.FavsListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

import java.util.List;

/**
 * Applies one page of favourites. isLoadMore changes how a failure is shown, and a failed
 * load-more steps the page back.
 */
class MeCollectLoadCallback extends GsonCallBack<FavsListBean> {

    final MeCollectFragment fragment;
    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;

    public MeCollectLoadCallback(MeCollectFragment fragment, Context ctx, boolean isLoadMore) {
        super(ctx);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        this.requestedPage = fragment.page;
    }

    @Override
    protected void onDoSuccess(FavsListBean res) {
        fragment.page = requestedPage;
        // With no items, the list is cleared and marked empty only on page 1 or when there is no
        // data yet. An empty later page leaves the rows already shown.
        if (res.result == null || res.result.data == null || res.result.data.size() == 0) {
            if (fragment.adapter.getData() == null || fragment.page == 1) {
                fragment.adapter.setData(null);
                fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            }
        } else {
            if (fragment.adapter.getData() == null || fragment.page == 1) {
                fragment.adapter.setData(res.result.data);
            } else {
                // Appends to the adapter's own list, so a page 2 of 20 rows after page 1's 20 rows
                // gives 40 rows.
                List<FavsListBean.DataBean> items = fragment.adapter.getData();
                items.addAll(res.result.data);
                fragment.adapter.setData(items);
            }
            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }

        fragment.adapter.notifyDataSetChanged();
        // hasMore is given the total, the same 20 that configure requests, and the page. Without a
        // result, the footer is left as it was.
        if (res.result != null)
            fragment.loadMoreContainer
                    .loadMoreFinish(false, GenericTypeUtils.hasMore(res.result.total, 20, fragment.page));

        fragment.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String err) {
        if (isLoadMore) {
            // Page is stepped back only if no other request has moved it since. For example, a
            // failed request for page 3 sets page to 2, so the next load-more asks for page 3
            // again.
            if (fragment.page == requestedPage) {
                fragment.page = requestedPage - 1;
            }
            super.onFailure(err);
            fragment.loadMoreContainer.loadMoreError(0, err);
        } else {
            fragment.adapter.setData(null);
            fragment.adapter.notifyDataSetChanged();
            AppDialog.showRefreshError(fragment.refreshLayout, err, null);
        }
    }

}
