/*
 * Runs pull-to-refresh on the friend goods list. It reloads the selected friend's goods from page
 * 1 when friends have loaded, and otherwise goes through configure(false, true).
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import g.api.views.pull2refreshview.PtrDefaultHandler;
import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrHandler;

class XieYouRefreshListener implements PtrHandler {
    final FindXieYouActivity activity;

    XieYouRefreshListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.friendListBean == null || activity.friendListBean.result == null
                || activity.friendListBean.result.data == null
                || activity.friendListBean.result.data.size() <= 0) {
            activity.configure(false, true);
        } else {
            // reservedOffset must index into the loaded friend data, or get throws.
            activity.selectedFriend = activity.friendListBean.result.data
                    .get(activity.reservedOffset);
            // The page resets to 1 so the reload starts from the first page.
            activity.pageIndex = 1;
            activity.loadFriendGoods(activity.selectedFriend);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is allowed based on the activity's goods list, not the content view argument.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.goodsListView, header);
    }
}
