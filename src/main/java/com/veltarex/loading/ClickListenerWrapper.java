/*
 * Handles a click on a result view by hiding the clicked view and then passing the click to the
 * wrapped listener, if any, with the owning LoadingLayout as the view.
 */
package com.veltarex.loading;

import android.view.View;

class ClickListenerWrapper implements View.OnClickListener {
    final LoadingLayout layout;
    final View.OnClickListener listener;

    ClickListenerWrapper(LoadingLayout loadingLayout, View.OnClickListener listener) {
        this.layout = loadingLayout;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        if (null != listener) {
            listener.onClick(layout);
        }
    }

}
