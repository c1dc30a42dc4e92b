/*
 * Reacts to an add-to-cart request for one list item. A progress dialog covers the request, and on
 * success it is dismissed, the app-wide cart-changed flag is raised, a toast confirms, and the
 * item is marked as in the cart before the list redraws.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.dr._goods.ListBean.DataBean;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.tools.GenericTypeUtils;

class AddCartCallBack extends GsonCallBack<JsonElementBean> {
	final SearchGoodsActivity activity;
	final DataBean dataBean;

	AddCartCallBack(SearchGoodsActivity activity, Context context, DataBean data) {
		super(context);
		this.activity = activity;
		this.dataBean = data;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingProgressDialogFragment.newInstance(), activity.getSupportFragmentManager());
	}

	@Override
	protected void onDoSuccess(JsonElementBean response) {
		dismissLoading();
		App.setCartChanged(true);
		GenericTypeUtils.showToast(context, "加入蟹篮成功");
		// Changes the adapter's own item in place, so the redraw below shows the new cart state
		// without reloading the list, and the next toggleCart tap sends a removal.
		dataBean.is_cart = true;
		activity.adapter.notifyDataSetChanged();
	}
}
