/*
 * Back button on the success screen: finishes the host activity without setting a result, unlike
 * the sell button in PublishSuccFragment.
 */
package com.veltarex.hera.share.ui._publish;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {

    final PublishSuccFragment fragment;

    FinishClickListener(PublishSuccFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
