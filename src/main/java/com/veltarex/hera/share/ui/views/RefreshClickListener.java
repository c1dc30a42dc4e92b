/*
 * Click listener that starts a refresh through the layout's autoRefresh each time the attached
 * view is clicked.
 */
package com.veltarex.hera.share.ui.views;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final MyPTRRefreshLayout refreshLayout;

    RefreshClickListener(MyPTRRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onClick(View v) {
        refreshLayout.autoRefresh();
    }
}
