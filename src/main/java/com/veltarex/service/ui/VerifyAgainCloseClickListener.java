/*
 * Close button of the re-verify choice screen: it finishes the whole hosting activity rather than
 * stepping back.
 */
package com.veltarex.service.ui;

import android.view.View;

class VerifyAgainCloseClickListener implements View.OnClickListener {
    final VerifyAgainFragment fragment;

    VerifyAgainCloseClickListener(VerifyAgainFragment va) {
        this.fragment = va;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
