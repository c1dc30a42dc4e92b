/*
 * Back-button click handler that finishes the activity hosting the given OrderSubCancelFragment.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class OrderSubCancelBackListener implements View.OnClickListener {

	final OrderSubCancelFragment fragment;

	OrderSubCancelBackListener(OrderSubCancelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().finish();
	}
}
