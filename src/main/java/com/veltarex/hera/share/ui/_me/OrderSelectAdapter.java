/*
 * Adapter for a list of selectable strings. Each new row is a SingleSelectView inflated with the
 * order-select layout and wrapped in an OrderSelectViewHolder kept in the view's tag. Every row is
 * bound with its title and a flag that is false only for the last row.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.R;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.ListBaseAdapter;

class OrderSelectAdapter extends ListBaseAdapter<String> {

	public OrderSelectAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		OrderSelectViewHolder holder;

		View view = convertView;
		if (view == null) {
			SingleSelectView contentView = new SingleSelectView(this.context);
			view = contentView;

			// Both ColorDrawable(0) arguments are fully transparent.
			contentView.inflateContent(R.layout.rv_cell2_order_select, new ColorDrawable(0),new ColorDrawable(0));
			holder = new OrderSelectViewHolder(contentView);
			view.setTag(holder);
		} else {
			holder = (OrderSelectViewHolder) view.getTag();
		}

		holder.bind(getItem(i), i < getCount() - 1);

		return view;
	}
}
