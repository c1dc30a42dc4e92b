/*
 * Turns an order-preview reply into a direct-buy screen. A progress dialog covers the request, and
 * when the reply holds at least one item it opens GoodsBuyActivity with the whole preview, waiting
 * for a result that SearchGoodsActivity handles under the same request code.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.content.Intent;

import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;

class OrderPreviewCallBack extends GsonCallBack<OrderPreviewBean> {
	final SearchGoodsActivity activity;

	OrderPreviewCallBack(SearchGoodsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingProgressDialogFragment.newInstance(), activity.getSupportFragmentManager());
	}

	@Override
	protected void onDoSuccess(OrderPreviewBean t) {
		dismissLoading();
		// A null result, null list or empty list ends here once the dialog is closed, so no screen
		// opens and no message is shown.
		if (t.result == null || t.result.list == null || t.result.list.size() == 0) {
			return;
		}
		Intent intent = new Intent(context, GoodsBuyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("GOODS_DATA", t);
		intent.putExtra("ForDirectBuy", true);
		// Request code 2104 is the one SearchGoodsActivity.onActivityResult checks before it
		// auto-refreshes the list on RESULT_OK.
		activity.startActivityForResult(intent, 2104);
	}

}
