/*
 * Applies one page of the followed-landmark list to the activity. It restores the page counter and
 * stores the total. It then replaces, appends to or clears the rows shown, keeping
 * activity.landMarks and the adapter in the same order. Afterwards it tells the load-more footer
 * whether more pages remain and ends the pull-to-refresh. When a load-more fails, it steps the
 * page back so the same page is requested next time.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import java.util.ArrayList;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyLandMarkActivity$MyGsonCallBack_LandMark extends GsonCallBack<FindLandMarkListBean> {

    final MyLandMarkActivity activity;
    private boolean isLoadMore;
    // The page this request asked for. A request held for login fails first and may then be
    // resent, so the page is set from it rather than stepped.
    private final int requestedPage;

    public MyLandMarkActivity$MyGsonCallBack_LandMark(
            final MyLandMarkActivity activity, Context context,
            boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        // This is read after configure has already set or stepped page, so it is the page this
        // request fetches.
        this.requestedPage = activity.page;
    }

    @Override
    protected void onDoSuccess(FindLandMarkListBean t) {
        activity.page = requestedPage;
        // A missing result counts as zero rows in total.
        activity.total = t.result == null ? 0 : t.result.total;
        // An empty refresh, or an empty page with no rows shown, clears the rows and shows the
        // no-data state (101), with a button that opens search. A non-empty page sets state 100.
        if (t.result == null || t.result.data == null
                || t.result.data.size() == 0) {
            // An empty load-more while rows are already shown leaves those rows in place; only the
            // footer is updated below.
            if (!isLoadMore || activity.adapter.getCount() == 0) {
            activity.adapter.setItems(null);
            activity.refreshLayout
                    .setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            activity.refreshLayout.setUseNoDataExButton(true, activity.getString(R.string.noset_landmark));
            activity.refreshLayout.getNoDataExButton().setOnClickListener(new MyLandMarkSearchClickListener(this));
            }
        } else {
            // Every row in this list is one the user follows, so each row is flagged before
            // display.
            for (int i = 0; i < t.result.data.size(); i++) {
                t.result.data.get(i).isFoucs = true;
            }
            // Page 1, or an empty adapter, replaces the rows. Later pages are appended: for
            // example, page 2 adds its rows after the 20 rows from page 1.
            if (activity.adapter.getCount() == 0 || activity.page == 1) {
                activity.landMarks = t.result.data;
                activity.adapter.setItems(t.result.data);

            } else {
                // A new list holds the old rows and then the new ones, so positions in landMarks
                // match the adapter's rows after addItems.
                activity.landMarks = new ArrayList<>(activity.landMarks);
                activity.landMarks.addAll(t.result.data);
                activity.adapter.addItems(t.result.data);
            }
            activity.refreshLayout
                    .setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }
        activity.landMarkBean = t;
        activity.adapter.notifyDataSetChanged();
        // The 20 matches the page size that loadLandMarks requests.
        activity.loadMoreContainer.loadMoreFinish(false,
                GenericTypeUtils.hasMore(activity.total, 20, activity.page));
        activity.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String reason) {
        if (isLoadMore) {
            // Example: a load-more for page 3 fails, so page drops to 2, and the next load-more
            // steps it back to 3. If a refresh has changed page in the meantime, page is left
            // alone.
            if (activity.page == requestedPage) {
                activity.page = requestedPage - 1;
            }
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }

}
