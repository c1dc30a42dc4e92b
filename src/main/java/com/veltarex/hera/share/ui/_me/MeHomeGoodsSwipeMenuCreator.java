package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

/**
 * Favourite and basket items by the row's state (GoodsListAdapter's view types 1 to 4), then the
 * order item, so MeHomeGoodsSwipeMenuListener finds them at indexes 0, 1 and 2.
 */
class MeHomeGoodsSwipeMenuCreator implements SwipeMenuCreator {
    final MeHomeGoodsActivity activity;

    MeHomeGoodsSwipeMenuCreator(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        int type = menu.getViewType();
        if (type >= 1 && type <= 4) {
            boolean fav = type == 2 || type == 4;
            boolean cart = type == 3 || type == 4;
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), fav ? "取消\n收藏" : "收藏", 0xFFFD6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), cart ? "移除\n蟹篮" : "加入\n蟹篮", 0xFFFFC001));
        }
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "立即\n申请", 0xFF09BB07));
    }
}
