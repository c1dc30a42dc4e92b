/*
 * Turns a tap on a basket row's swipe menu into a one-item batch for the fragment's doBatchAction,
 * passing along the tapped menu index.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.dr.bean.BasketBean;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

class BasketSwipeItemListener implements OnMenuItemClickListener {

    final BasketFragment fragment;

    BasketSwipeItemListener(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        List<BasketBean> list = new ArrayList<BasketBean>();
        // BasketAdapter enables swiping only on goods rows, so this bean is a goods row, wrapped
        // in a list of one.
        BasketBean bean = fragment.adapter.getItem(position);
        list.add(bean);
        fragment.doBatchAction(menu.getContext(), list, index);
        return false;
    }
}
