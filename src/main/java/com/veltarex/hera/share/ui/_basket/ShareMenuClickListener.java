/*
 * Opens the share popup under the tapped view.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import g.api.tools.GenericTypeUtils;

class ShareMenuClickListener implements View.OnClickListener {
	private final GoodsDetailActivity activity;

	ShareMenuClickListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The negative offset lifts the popup 8 dp, so it overlaps the bottom of the anchor.
		activity.sharePopup.showAsDropDown(v, 0, -GenericTypeUtils.dp2px(v.getContext(), 8f));
	}
}
