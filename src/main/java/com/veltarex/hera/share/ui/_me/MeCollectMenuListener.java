/*
 * Handles swipe menu taps by index, in the order MeCollectMenuCreator adds items. Index 0 asks for
 * delete confirmation in a dialog aimed at the fragment, and index 1 adds the row's goods to the
 * cart.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.UPMy;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class MeCollectMenuListener implements OnMenuItemClickListener {

    final MeCollectFragment fragment;

    MeCollectMenuListener(MeCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Nothing is deleted here; the row position travels with the confirmation dialog.
                AppDialog.showConfirmDialog(fragment, null, position, "是否确定删除？");
                break;
            // Only buyable rows get this item, so index 1 is only reached for items with can_buy
            // set.
            case 1:
                // The item's goodsid is added to the cart; MeCollectMenuCallback reports the
                // outcome and the list is not changed.
                UPMy.getInstance().cart_add(menu.getContext(),
                        fragment.adapter.getItem(position).goodsid,
                        new MeCollectMenuCallback(this, menu.getContext()));
                break;
            default:
                break;
        }
        return false;
    }

}
