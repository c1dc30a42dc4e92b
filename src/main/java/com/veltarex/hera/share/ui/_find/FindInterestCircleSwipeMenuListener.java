/*
 * Maps a swipe-menu button tap to an action on the goods item at that row. Index 0 toggles
 * favourite, 1 toggles the basket and 2 previews an order for the item's goods id. This matches
 * the button order built by FindInterestCircleSwipeMenuCreator.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class FindInterestCircleSwipeMenuListener implements OnMenuItemClickListener {
    final FindInterestCircleActivity activity;

    FindInterestCircleSwipeMenuListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu groupTitle, int index) {
        FindSharingCircleGoodsListBean.DataBean data = activity.adapter.getItem(position);
        switch (index) {
            case 0:
                activity.toggleFavorite(data);
                break;
            case 1:
                activity.toggleCart(data);
                break;
            case 2:
                activity.previewOrder(data.goodsid);
                break;
        }
        // The same value is returned for every index, whichever action ran.
        return false;
    }
}
