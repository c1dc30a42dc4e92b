/*
 * Builds each friend goods row's swipe menu from the view type in
 * XieYouGoodsAdapter.getItemViewType. Every row gets a favourite button, then a cart button, then
 * a trade button. This is the index order that XieYouSwipeItemClickListener expects. The first two
 * labels switch to undo wording when the row is already a favourite or already in the cart. The
 * colours are ARGB ints with full alpha.
 */
package com.veltarex.hera.share.ui._find;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.SwipeMenu;
import g.api.views.swipelistview.SwipeMenuCreator;

class XieYouSwipeMenuCreator implements SwipeMenuCreator {
    final FindXieYouActivity activity;

    XieYouSwipeMenuCreator(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Type 1 means no flags, 2 favourite, 3 in cart, 4 both. Any other type adds only the
        // trade button, which then sits at index 0.
        switch (menu.getViewType()) {
        case 1:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_find),
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_scan),
                    0xffffc001));
            break;
        case 2:
            // A favourite row swaps the first label for the two-line undo text but keeps its
            // colour and slot.
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏",
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_scan),
                    0xffffc001));
            break;
        case 3:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.service_find),
                    0xfffd6428));
            // A row already in the cart gets a two-line remove label in the second slot.
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
            break;
        case 4:
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "取消\n收藏",
                    0xfffd6428));
            menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "移除\n蟹篮", 0xffffc001));
            break;
        }
        // The trade button is added outside the switch, so it always comes last, at index 2 for
        // types 1 to 4.
        menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), activity.getString(R.string.whole_trade),
                0xff09bb07));
    }
}
