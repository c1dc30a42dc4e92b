/*
 * Handles the reply to a follow request made from the landmark list screen. On success it shows
 * the server's reason as a toast, marks the row at the stored position as followed in the
 * activity's list, and redraws the list. It then ends the refresh and the loading indicator.
 * Failures go to the load-more footer or to a refresh error view, depending on the load-more flag.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;
import g.api.views.swipelistview.SwipeMenu;

class MyLandMarkActivity$MyGsonCallBack_FocusLandMark extends
        GsonCallBack<BaseBean> {

    final MyLandMarkActivity activity;
    private boolean isLoadMore;
    private int position;
    private SwipeMenu menu;
    private int index;

    public MyLandMarkActivity$MyGsonCallBack_FocusLandMark(
            final MyLandMarkActivity activity, Context context,
            boolean isLoadMore, int position, SwipeMenu menu,
            int index) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.position = position;
    }

    @Override
    protected void onDoSuccess(BaseBean t) {
        // Only statuses "1" and "0" produce a toast. Any other status shows nothing, but the row
        // is still updated below.
        if ("1".equals(t.status)) {
            GenericTypeUtils.showToast(activity, t.reason);
        } else if ("0".equals(t.status)) {
            GenericTypeUtils.showToast(activity, t.reason);
        }
        // position indexes activity.landMarks, so that row must still be there. The row is marked
        // followed whichever status came back.
        FindLandMarkListBean.Data landMark = activity.landMarks.get(position);
        landMark.isFoucs = true;
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.refreshComplete();
        dismissLoading();
    }

    @Override
    public void onFailure(String reason) {
        // The activity's focusLandMark passes false here, so its failures show as a refresh error.
        if (isLoadMore) {
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }

}
