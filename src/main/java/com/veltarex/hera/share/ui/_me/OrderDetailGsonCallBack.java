/*
 * Receives the order-detail response for OrderDetailActivity. On failure it shows the message on
 * the activity's refresh layout; on success it hands a non-null result to showDetail, shows the
 * refused-goods notice only for a non-zero count, and then always ends the refresh in the content
 * state.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderDetailBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

class OrderDetailGsonCallBack extends
		GsonCallBack<OrderDetailBean> {
	final OrderDetailActivity activity;

	public OrderDetailGsonCallBack(OrderDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(String message) {
		AppDialog.showRefreshError(activity.refreshLayout, message, null);
	}

	@Override
	protected void onDoSuccess(OrderDetailBean result) {
		if (result.result != null)
			activity.showDetail(result.result);
		// A null result also hides the notice.
		if (result.result != null && result.result.buy_refusedgoodscount != 0) {
			activity.refusedNoticeView.setVisibility(View.VISIBLE);
			activity.refusedNoticeView.setText("对方有"
					+ result.result.buy_refusedgoodscount + "次拒收记录");
		} else {
			activity.refusedNoticeView.setVisibility(View.GONE);
		}
		activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
		activity.refreshLayout.refreshComplete();
		dismissLoading();
	}

}
