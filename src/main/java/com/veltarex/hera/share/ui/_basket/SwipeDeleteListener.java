/*
 * Handles the delete item of a goods row's swipe menu in the purchase list.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class SwipeDeleteListener implements OnMenuItemClickListener {
	private final GoodsBuyActivity activity;

	SwipeDeleteListener(GoodsBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int index) {
		activity.selectedGoods.clear();
		// The selection is replaced by the swiped row alone, so any earlier selection is discarded
		// before the delete.
		activity.selectedGoods.add(activity.goodsAdapter.getItem(i));
		// Removing the last goods asks for confirmation through dialog id 1; otherwise the row is
		// removed at once.
		if(activity.goodsAdapter.getGoodsCount() <= 1) {
			AppDialog.showConfirmDialog(null, activity,
					1, "您确定要删除最后一个宝贝吗？");
		}else {
			activity.clearSelectedGoods();
		}
		return false;
	}
}
