/*
 * Receives text from the input view, stores it as the comment of the tagged order row, redraws the
 * list and then resets the input.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import com.veltarex.hera.share.ui.views.OnKeyValueListener;

class CommentCallback implements OnKeyValueListener {
	private final GoodsBuyActivity activity;

	CommentCallback(GoodsBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyValue(String value, Object tag) {
		// Tags that are not GoodsBuyBean rows are ignored, but the input is still reset below.
		if(tag instanceof GoodsBuyBean) {
			((GoodsBuyBean)tag).comment = value;
			activity.goodsAdapter.notifyDataSetChanged();
		}
		activity.inputView.resetInput(true);
	}
}
