/*
 * Back-button handler that finishes the activity hosting the express fragment, closing the whole
 * screen.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class OrderSubExpBackListener implements View.OnClickListener {

    final OrderSubExpFragment fragment;

    OrderSubExpBackListener(OrderSubExpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
