/*
 * Closes the screen hosting the given fragment by finishing its activity when the attached view is
 * clicked.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

class CloseFragmentClickListener implements View.OnClickListener {

    final GoodsTipoffFragment fragment;

    CloseFragmentClickListener(GoodsTipoffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
