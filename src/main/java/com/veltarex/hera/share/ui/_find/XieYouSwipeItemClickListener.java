/*
 * Turns a tapped swipe-menu button on a friend goods row into a favourite, cart or trade action.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.dr._find.FindXieYouGoodsListBean;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class XieYouSwipeItemClickListener implements OnMenuItemClickListener {
    final FindXieYouActivity activity;

    XieYouSwipeItemClickListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The position is used as the adapter index as given, with no header adjustment.
        final FindXieYouGoodsListBean.DataBean item = activity.goodsAdapter
                .getItem(position);
        // The indexes follow the button order in XieYouSwipeMenuCreator: 0 favourite, 1 cart, 2
        // trade. Any other index does nothing.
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
