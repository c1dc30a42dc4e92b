/*
 * Completes a favorite toggle for one list item: a loading dialog covers the request, and on
 * success the item's favorite flag is flipped locally, a toast matching the new state is shown,
 * and the list redraws.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.ListBean.DataBean;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;

import g.api.tools.GenericTypeUtils;

class FavoriteCallBack extends GsonCallBack<IntBean> {
	final SearchGoodsActivity activity;
	final DataBean dataBean;

	FavoriteCallBack(SearchGoodsActivity activity, Context context, DataBean data) {
		super(context);
		this.activity = activity;
		this.dataBean = data;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingDialogFragment.newInstance(), activity.getSupportFragmentManager());
	}

	@Override
	protected void onDoSuccess(IntBean response) {
		dismissLoading();
		// The new state comes from flipping the local flag, not from the IntBean reply;
		// toggleFavorite sent the opposite of this flag's old value, so after the flip both agree.
		dataBean.is_fav = !dataBean.is_fav;
		if (dataBean.is_fav) {
			GenericTypeUtils.showToast(context, "收藏成功");
		} else {
			GenericTypeUtils.showToast(context, "取消收藏成功");
		}
		activity.adapter.notifyDataSetChanged();
	}

}
