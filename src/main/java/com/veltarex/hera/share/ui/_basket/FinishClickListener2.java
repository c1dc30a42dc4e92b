/*
 * Click listener that closes the purchase activity.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	private final GoodsBuyActivity activity;

	FinishClickListener2(GoodsBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
