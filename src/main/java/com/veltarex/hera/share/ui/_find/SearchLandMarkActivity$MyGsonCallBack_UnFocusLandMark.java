/*
 * Receives the server reply to an unfocus request sent by SearchLandMarkActivity for the row at a
 * given position. On success it shows the reply's reason as a toast when status is "1" or "0",
 * clears that row's focus flag, refreshes the list and ends the refresh. On failure the error goes
 * to the load-more footer or to the refresh layout, depending on isLoadMore.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class SearchLandMarkActivity$MyGsonCallBack_UnFocusLandMark extends GsonCallBack<BaseBean> {
    final SearchLandMarkActivity activity;
    private boolean isLoadMore;
    private int position;

    public SearchLandMarkActivity$MyGsonCallBack_UnFocusLandMark(SearchLandMarkActivity activity, Context context,
            boolean isLoadMore, int position) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.position = position;
    }

    @Override
    protected void onDoSuccess(BaseBean t) {
        if ("1".equals(t.status)) {
            GenericTypeUtils.showToast(activity, t.reason);
        } else if ("0".equals(t.status)) {
            GenericTypeUtils.showToast(activity, t.reason);
        }
        // The position is resolved against activity.landMarks at reply time, so it indexes
        // whatever list is current then.
        activity.landMarks.get(position).isFoucs = false;
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onFailure(String error) {
        if (isLoadMore) {
            super.onFailure(error);
            activity.loadMoreContainer.loadMoreError(0, error);
        } else {
            AppDialog.showRefreshError(activity.refreshLayout, error, null);
        }
    }
}
