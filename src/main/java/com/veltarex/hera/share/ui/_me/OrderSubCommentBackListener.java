/*
 * Back-button click handler that finishes the activity hosting the given OrderSubCommentFragment.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class OrderSubCommentBackListener implements View.OnClickListener {

	final OrderSubCommentFragment fragment;

	OrderSubCommentBackListener(OrderSubCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getActivity().finish();
	}
}
