/*
 * Back-button click handler that finishes the activity hosting the given OrderSubComplainFragment;
 * that fragment must be attached when clicked.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class OrderSubComplainBackListener implements View.OnClickListener {

	final OrderSubComplainFragment fragment;

	OrderSubComplainBackListener(OrderSubComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().finish();
	}
}
