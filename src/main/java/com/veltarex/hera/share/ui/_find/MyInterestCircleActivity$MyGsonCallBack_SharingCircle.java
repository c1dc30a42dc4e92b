/*
 * Handles the reply to a page request for the circles the user follows. On success it passes that
 * list to loadInterests, which merges it with the stored interests, then redraws the list and ends
 * the pull-to-refresh. On failure it reports the error on the load-more footer or on the refresh
 * layout, as chosen by the flag given at construction.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

class MyInterestCircleActivity$MyGsonCallBack_SharingCircle extends GsonCallBack<FindSharingCircleListBean> {
	final MyInterestCircleActivity activity;
    private boolean isLoadMore;

    public MyInterestCircleActivity$MyGsonCallBack_SharingCircle(MyInterestCircleActivity activity, Context context, boolean isLoadMore) {
        super(context);
		this.activity=activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onDoSuccess(FindSharingCircleListBean bean) {

        // An empty or missing list still reaches loadInterests (as null when result is null), so
        // every interest then shows as not followed; total is updated only for a non-empty list.
        if (bean.result == null || bean.result.data == null || bean.result.data.size() == 0) {
            activity.loadInterests(bean.result != null ? bean.result.data : null);
        } else {
            activity.total = bean.result.total;

            activity.loadInterests(bean.result.data);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onFailure(String message) {
        if (isLoadMore) {
            super.onFailure(message);
            activity.loadMoreContainer.loadMoreError(0, message);
            return;
        }
        AppDialog.showRefreshError(activity.refreshLayout, message, null);
    }

}
