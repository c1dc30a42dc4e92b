/*
 * Click handler that closes the screen hosting a BasketAddSuccFragment by finishing that
 * fragment's activity when the view is tapped.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BasketAddSuccFragment fragment;

    FinishClickListener(BasketAddSuccFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
