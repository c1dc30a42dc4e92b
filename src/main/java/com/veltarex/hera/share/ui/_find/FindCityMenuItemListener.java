/*
 * Dispatches a tapped swipe menu item of the city find list to the activity according to the
 * item's index.
 */
package com.veltarex.hera.share.ui._find;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

import com.veltarex.hera.share.dr._goods.ListBean;

class FindCityMenuItemListener implements OnMenuItemClickListener {
    final FindCityActivity activity;

    FindCityMenuItemListener(FindCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        final ListBean.DataBean item = activity.adapter.getItem(position);
        // Index 0 toggles favorite, 1 toggles the cart and 2 previews an order for the row's goods
        // id; any other index only returns false.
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
