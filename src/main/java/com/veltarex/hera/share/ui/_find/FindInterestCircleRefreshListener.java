/*
 * Drives pull-to-refresh on the goods list of FindInterestCircleActivity.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class FindInterestCircleRefreshListener implements PtrHandler {
    final FindInterestCircleActivity activity;

    FindInterestCircleRefreshListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // When a non-empty circle list is loaded, a pull reloads page 1 of goods for the circle at
        // index tabWidth, which the tab and grid listeners set to the selected position. Otherwise
        // the pull falls back to configure(false, true).
        if (activity.circleListBean != null && activity.circleListBean.result != null
                && activity.circleListBean.result.data != null && activity.circleListBean.result.data.size() > 0) {
            activity.selectedData = activity.circleListBean.result.data.get(activity.tabWidth);
            activity.page = 1;
            activity.loadGoods(activity.selectedData);
        } else {
            activity.configure(false, true);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulls are allowed only as PtrDefaultHandler.checkContentCanBePulledDown judges for the
        // activity's listView, not for the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
