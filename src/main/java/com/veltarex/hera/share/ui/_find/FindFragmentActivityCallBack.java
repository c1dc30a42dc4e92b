/*
 * Applies one page of the activity list to FindFragment. On success it restores the fragment's
 * page to the page requested, then replaces or appends rows, sets the result state and updates the
 * footer. On failure a load-more rolls the page back and marks the footer, while a refresh clears
 * the list and shows the error on the refresh layout. It must be constructed after configure has
 * set the fragment's page.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._find.FindActivityListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

class FindFragmentActivityCallBack extends GsonCallBack<FindActivityListBean> {

    final FindFragment fragment;

    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be resent,
    // so the page is set from it rather than stepped.
    private final int requestedPage;

    public FindFragmentActivityCallBack(FindFragment fragment, Context context, boolean isLoadMore) {
        super(context);
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
        // Read at construction, so configure must update page before creating this callback.
        this.requestedPage = fragment.page;
    }

    @Override
    protected void onDoSuccess(FindActivityListBean resultT) {
        fragment.page = requestedPage;
        // A missing or empty page clears the whole list. A page that answers a load-more request
        // only stops paging.
        if (resultT.result == null || resultT.result.data == null
                || resultT.result.data.size() == 0) {
            // Returns early, so the shared tail neither notifies the adapter nor recomputes the
            // footer state.
            if (isLoadMore) {
                fragment.loadMoreContainer.loadMoreFinish(false, false);
                fragment.refreshLayout.refreshComplete();
                dismissLoading();
                return;
            }
            fragment.activityAdapter.setItems(null);
            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
        } else {

            fragment.total = resultT.result.total;

            // Example: a successful page 3 while 40 rows are shown appends 20, giving 60. Page 1,
            // or an empty adapter, replaces the rows.
            if (fragment.activityAdapter.getCount() == 0 || fragment.page == 1) {
                fragment.activityAdapter.setItems(resultT.result.data);
            } else {
                fragment.activityAdapter.addItems(resultT.result.data);
            }

            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }
        fragment.activityAdapter.notifyDataSetChanged();
        // The footer's second flag comes from hasMore with the server total, the page size of 20
        // and the restored page.
        fragment.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(fragment.total, 20, fragment.page));
        fragment.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String reason) {
        if (isLoadMore) {
            // Rolls back only if no later request has changed page in the meantime. Example: the
            // request for 3 fails while page is still 3, so page becomes 2 and the next load-more
            // asks for 3 again. After a refresh has reset page to 1, it is left alone.
            if (fragment.page == requestedPage) {
                fragment.page = requestedPage - 1;
            }
            super.onFailure(reason);
            fragment.loadMoreContainer.loadMoreError(0, reason);
        } else {
            // A failed refresh empties the list before the error is shown.
            fragment.activityAdapter.setItems(null);
            fragment.activityAdapter.notifyDataSetChanged();
            AppDialog.showRefreshError(fragment.refreshLayout, reason, null);
        }
    }
}
