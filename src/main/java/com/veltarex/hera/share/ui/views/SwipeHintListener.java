/*
 * Swipe listener for the swipe list. Opening a row stores a string flag in DataCache under the
 * application context and reports true to the list's refreshLayout. Closing a row reports false.
 * While refreshLayout is null, the report is skipped.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;

import g.api.tools.cache.DataCache;
import g.api.views.swipelistview.SwipeListener;

class SwipeHintListener implements SwipeListener {

	final MyPTRFatherSwipeListView swipeListView;
	final Context appContext;

	SwipeHintListener(MyPTRFatherSwipeListView swipeListView, Context appContext) {
		this.swipeListView = swipeListView;
		this.appContext = appContext;
	}

	@Override
	public void onSwipeOpened(int position) {
		// The flag is written again on every open and is stored as the string "false", not as a
		// boolean.
		DataCache.get(appContext).putString( "is_show_left_slide_arrow", "false");
		if (swipeListView.refreshLayout != null) {
			swipeListView.refreshLayout.onRefreshStateChanged(true);
		}
	}

	@Override
	public void onSwipeClosed(int position) {
		if (swipeListView.refreshLayout != null) {
			swipeListView.refreshLayout.onRefreshStateChanged(false);
		}
	}
}
