/*
 * Gives each swiped row of the goods list one delete menu item, labelled "删除".
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.MenuCreator;
import g.api.views.swipelistview.SwipeMenu;

class GoodsSwipeMenuCreator implements MenuCreator {
	private final GoodsBuyActivity activity;

	GoodsSwipeMenuCreator(GoodsBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// The view type is never checked, so every row gets this same single item at index 0.
		menu.addMenuItem(AppDialog.createMenuItem(menu.getContext(), "删除", 0xFFFD6428));
	}
}
