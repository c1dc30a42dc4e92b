/*
 * Reports a swipe-menu request made from the favourites list. While the request runs, a progress
 * dialog is shown on the fragment reached through the MeCollectMenuListener. Success dismisses the
 * dialog and sets App's goods-changed flag.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.hera.share.App;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

class MeCollectMenuCallback extends GsonCallBack<JsonElementBean> {

	final MeCollectMenuListener menuListener;
	
	MeCollectMenuCallback(MeCollectMenuListener menuListener, Context ctx) {
		super(ctx);
		this.menuListener = menuListener;
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoading(LoadingProgressDialogFragment.newInstance(), menuListener.fragment.getFragmentManager());
	}

	@Override
	protected void onDoSuccess(JsonElementBean res) {
		dismissLoading();
		App.setGoodsChanged(true);
	}

}
