/*
 * Single-choice list adapter for region beans that shows each region's name as its row label.
 */
package com.veltarex.service.ui.views;

import android.content.Context;

import com.veltarex.service.dr.dao.RegionResultBean;

class RegionListAdapter extends SingleSelectAdapter<RegionResultBean> {

	public RegionListAdapter(Context context, int selectedIndex) {
		// The initially selected row index is handed to the base adapter unchanged.
		super(context, selectedIndex);
	}

	@Override
	protected String getLabel(int position) {
		return getItem(position).getName();
	}

}
