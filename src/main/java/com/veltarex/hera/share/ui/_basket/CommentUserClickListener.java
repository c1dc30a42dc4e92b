/*
 * Opens the home page of the user whose id the clicked avatar carries as its tag, set per comment
 * by GoodsDetailAdapter.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import com.veltarex.hera.share.common.AppDialog;

class CommentUserClickListener implements View.OnClickListener {

	final GoodsDetailAdapter adapter;

	CommentUserClickListener(GoodsDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String tag = v.getTag().toString();
		// An empty tag opens nothing.
		if (tag != null && !tag.equals("")) {
			AppDialog.openUserHome(v.getContext(), tag);
		}
	}
}
