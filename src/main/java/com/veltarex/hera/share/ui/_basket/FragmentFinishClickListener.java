/*
 * Click listener that closes the activity hosting the purchase-success fragment.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

class FragmentFinishClickListener implements View.OnClickListener{
	final GoodsBuySuccFragment fragment;

	FragmentFinishClickListener(GoodsBuySuccFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// getActivity() is null once the fragment is detached, so this relies on clicks arriving
		// only while the fragment is attached.
		fragment.getActivity().finish();
	}
}
