/*
 * Supplies one row per label to the horizontal stats list, each showing a count above its label
 * and a divider. Labels and counts are read by the same index, so counts needs at least as many
 * entries as labels; getCount follows labels alone.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltarex.hera.share.R;

public class StatsAdapter extends BaseAdapter {

	private Context context;
	private int[] counts;
	private String[] labels;
	/**
	 * -1 matches no position, so no row is marked selected.
	 */
	private int selectedIndex = -1;

	private LayoutInflater inflater;

	public StatsAdapter(Context context, String[] labels, int[] counts) {
		this.context = context;
		this.counts = counts;
		this.labels = labels;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is simply the position itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatsItemHolder holder;
		if (convertView == null) {
			holder = new StatsItemHolder();
			convertView = inflater.inflate(R.layout.item_goods_stats, null);
			holder.countText = (TextView) convertView.findViewById(R.id.stats_count);
			holder.labelText = (TextView) convertView.findViewById(R.id.stats_label);
			holder.dividerView = (TextView) convertView.findViewById(R.id.stats_divider);
			convertView.setTag(holder);
		} else {
			holder = (StatsItemHolder) convertView.getTag();
		}
		// Set in both branches because a recycled view may still hold the previous row's selected
		// state.
		if (position == selectedIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		holder.countText.setText("" + counts[position]);
		holder.labelText.setText(labels[position]);
		// Example: with six labels only row 5 hides its divider; INVISIBLE keeps the divider's
		// space in the layout.
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
