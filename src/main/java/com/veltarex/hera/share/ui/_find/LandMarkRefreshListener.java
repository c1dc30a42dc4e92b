/*
 * Runs pull-to-refresh for the landmark goods list. It decides what to reload from whether the
 * landmark list has data, and it allows a pull only when the goods list is scrolled to the top.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class LandMarkRefreshListener implements PtrHandler {
    final FindLandMarkActivity activity;

    LandMarkRefreshListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With no landmark list yet, the refresh goes through configure(false, true) instead of
        // reloading goods.
        if (activity.landMarkListBean == null || activity.landMarkListBean.result == null
                || activity.landMarkListBean.result.data == null
                || activity.landMarkListBean.result.data.size() <= 0) {
            activity.configure(false, true);
        } else {
            // selectedTabIndex must be a valid index into the loaded data, or get throws. The page
            // is reset to 1 before loading, so the refresh starts from the first page.
            activity.selectedLandMark = activity.landMarkListBean.result.data
                    .get(activity.selectedTabIndex);
            activity.pageIndex = 1;
            activity.loadLandMarkGoods(activity.selectedLandMark);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull check uses the activity's goods list instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.goodsListView, header);
    }
}
