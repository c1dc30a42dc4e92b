/*
 * Builds the swipe menu of a goods row from its view type, which the goods adapters compute from
 * the favourite and cart flags. Rows of types 1 to 4 get three buttons in a fixed order:
 * favourite, basket, then the green preview-order button. That order lets
 * FindInterestCircleSwipeMenuListener map index 0, 1 and 2 to those actions. Any other type gets
 * only the preview-order button.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class FindInterestCircleSwipeMenuCreator implements SwipeMenuCreator {
    final FindInterestCircleActivity activity;

    FindInterestCircleSwipeMenuCreator(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void create(SwipeMenu menu) {
        // view types: 1 neither, 2 favourite, 3 in basket, 4 both
        switch (menu.getViewType()) {
            // Types 2 and 4 use a literal two-line label in place of the favourite string, and
            // types 3 and 4 do the same for the basket. The colours stay the same, so the button
            // positions never shift.
            case 1:
                // create "收藏" item
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.add_to_fav), 0xFFFD6428));
                // create "购物篮" item
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.add_to_cart), -16383));
                break;
            case 2:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "\u53d6\u6d88\n\u6536\u85cf", 0xFFFD6428));
                // create "购物篮" item
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.add_to_cart), -16383));
                break;
            case 3:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.add_to_fav), 0xFFFD6428));
                // create "购物篮" item
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "\u79fb\u9664\n\u87f9\u7bee", -16383));
                break;
            // Case 4 has no break and falls into default, which only breaks, so it ends the same
            // as the other cases.
            case 4:
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "\u53d6\u6d88\n\u6536\u85cf", 0xFFFD6428));
                // create "购物篮" item
                menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "\u79fb\u9664\n\u87f9\u7bee", -16383));
            default:
                break;
        }
        // create "预订" item
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.preview_order), 0xFF09BB07));
    }
}
