/*
 * Order action listener for OrderFragment: a non-null event makes the refresh layout auto-refresh,
 * and a null event is ignored.
 */
package com.veltarex.hera.share.ui._me;

class OrderCallback implements OrderActionListener {

    final OrderFragment fragment;

    OrderCallback(OrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onOrderAction(OrderActionEvent callback) {

        if (null != callback) {
            fragment.refreshLayout.autoRefresh();
        }
    }
}
