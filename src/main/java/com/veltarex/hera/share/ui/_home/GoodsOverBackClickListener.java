/*
 * Closes the fragment's hosting activity on click. The fragment must still be attached, since
 * getActivity is called on every click.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class GoodsOverBackClickListener implements View.OnClickListener {

    final GoodsOverListFragment fragment;

    GoodsOverBackClickListener(GoodsOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
