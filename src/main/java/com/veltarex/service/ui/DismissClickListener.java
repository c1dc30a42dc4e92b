/*
 * Click handler that dismisses the GuideFragment it was built for when the bound view is tapped.
 */
package com.veltarex.service.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    DismissClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
