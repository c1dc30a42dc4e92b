/*
 * Handles the reply to an unfollow request from the landmark list screen. For status "1" or "0" it
 * shows the server's reason as a toast. It then clears the followed flag on the row at the stored
 * position, redraws the list, and ends the refresh and the loading indicator. Failures go to the
 * load-more footer or to the refresh error view, depending on the flag.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyLandMarkActivity$MyGsonCallBack_UnFocusLandMark extends
		GsonCallBack<BaseBean> {

	final MyLandMarkActivity activity;
	private boolean isLoadMore;
	private int position;

	public MyLandMarkActivity$MyGsonCallBack_UnFocusLandMark(
			final MyLandMarkActivity activity, Context context,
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
		// The flag is cleared whatever status came back. position must still be valid in
		// activity.landMarks.
		FindLandMarkListBean.Data landMark = activity.landMarks.get(position);
		landMark.isFoucs = false;
		activity.adapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();
		dismissLoading();
	}

	@Override
	public void onFailure(String reason) {
		// unFocusLandMark passes false here, so its failures show as a refresh error.
		if (isLoadMore) {
			super.onFailure(reason);
			activity.loadMoreContainer.loadMoreError(0, reason);
		} else {
			AppDialog.showRefreshError(activity.refreshLayout, reason, null);
		}
	}

}
