/*
 * Maps a tapped swipe-menu button to an action on the landmark goods row.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class LandMarkSwipeItemClickListener implements OnMenuItemClickListener {
    final FindLandMarkActivity activity;

    LandMarkSwipeItemClickListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row position is used as the adapter index without removing header views, unlike the
        // row click listener.
        final FindLandMarkGoodsListBean.DataBean item = activity.goodsAdapter
                .getItem(position);
        // The index is the button's order from LandMarkSwipeMenuCreator: 0 is the favourite
        // button, 1 the cart button, 2 the trade button. Any other index does nothing.
        switch (index) {
        case 0:
            activity.toggleFavorite(item);
            break;
        case 1:
            activity.toggleCart(item);
            break;
        case 2:
            activity.previewOrder(item.goodsid);
            break;
        }
        return false;
    }
}
