/*
 * Maps swipe-menu buttons to actions on the row's item: index 0 toggles favourite, 1 toggles cart
 * and 2 previews an order. This follows the order in which SearchGoodsSwipeMenuCreator adds its
 * buttons. Other indexes do nothing, and false is returned for every index.
 */
package com.veltarex.hera.share.ui._home;

import com.veltarex.hera.share.dr._goods.ListBean;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class SearchGoodsMenuItemListener implements OnMenuItemClickListener {

    final SearchGoodsActivity activity;

    SearchGoodsMenuItemListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        ListBean.DataBean item = activity.adapter.getItem(position);
        switch (index) {
            case 0:
                activity.toggleFavorite(menu.getContext(), item);
                break;
            case 1:
                activity.toggleCart(menu.getContext(), item);
                break;
            case 2:
                activity.previewOrder(menu.getContext(), item);
                break;
        }
        return false;
    }
}
