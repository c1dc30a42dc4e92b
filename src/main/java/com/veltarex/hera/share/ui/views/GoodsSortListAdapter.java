/*
 * Single-select adapter over GoodsSortBean items, whose row label is each item's name. It keeps
 * the DataSelectSortListView it was created with and passes the context and txtLinesNum to
 * SingleSelectAdapter.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;

import com.veltarex.hera.share.dr.bean.GoodsSortBean;
import com.veltarex.service.ui.views.SingleSelectAdapter;

class GoodsSortListAdapter extends SingleSelectAdapter<GoodsSortBean> {

	final DataSelectSortListView sortListView;
	
	public GoodsSortListAdapter(DataSelectSortListView sortListView, Context context, int txtLinesNum) {
		super(context, txtLinesNum);
		this.sortListView =sortListView;
	}
	
	@Override
	protected String getLabel(int position) {
		return getItem(position).name;
	}

}
