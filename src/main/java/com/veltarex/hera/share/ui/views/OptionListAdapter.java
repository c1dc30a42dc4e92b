/*
 * Adapter for the option popup list. It creates an OptionItemViewHolder only when no row view is
 * passed in, and stores it as the view's tag. Recycled views reuse that holder, and bind fills in
 * the item at each position.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import g.api.tools.adapter.ListBaseAdapter;

class OptionListAdapter extends ListBaseAdapter<OptionItem> {

	public OptionListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		OptionItemViewHolder viewHolder = null;
		if (v == null) {
			viewHolder = new OptionItemViewHolder(context);
			v = viewHolder.getContentView();
			v.setTag(viewHolder);
		} else {
			// This relies on every recycled view having been created above with its holder set as
			// the tag.
			viewHolder = (OptionItemViewHolder) v.getTag();
		}
		viewHolder.bind(getItem(position), position);
		return v;
	}
}
