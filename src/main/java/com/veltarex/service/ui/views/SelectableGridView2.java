/*
 * Grid view that owns its own SelectionAdapter and exposes selection state through it. Callers
 * pass data in with setDatas, change selection with setSelected or setSelectedPos, then call
 * refresh to redraw. Each cell is drawn through the subclass's bindItem, which the item holder
 * calls for every bound cell. The adapter's selection map is keyed by position and is cleared
 * whenever new data is set.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import g.api.views.gridview.AddGridView;

import java.util.List;
import java.util.Map;

abstract class SelectableGridView2<T> extends AddGridView {

	private SelectionAdapter adapter;

	public SelectableGridView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	private void setup(Context context) {
		adapter = new SelectionAdapter(this, context);
		// The base class's setAdapter is used here because this class's own override ignores its
		// argument.
		super.setAdapter(adapter);
	}

	/**
	 * Overridden to do nothing, so outside code cannot swap out the built-in selection adapter.
	 */
	@Override
	@Deprecated
	public void setAdapter(ListAdapter adapter) {
	}

	public void setDatas(List<T> datas) {
		adapter.setItems(datas);
	}

	public Map<Integer, Boolean> getSelected() {
		// Returns the adapter's own map, not a copy, so changes made through it affect selection
		// directly.
		return adapter.getSelectionMap();
	}

	public void setSelected(int position, boolean selected) {
		// Selection changes are not redrawn until refresh is called.
		adapter.setSelected(position, selected);
	}

	public void setSelectedPos(int position) {
		adapter.setSelectedPosition(position);
	}

	public List<T> getSelectedDatas() {
		return adapter.getSelectedItems();
	}

	public List<T> getDatas() {
		return adapter.getItems();
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Subclasses fill a cell's title and image from one data item.
	 */
	protected abstract void bindItem(T result, TextView textView,
			ImageView imageView);

}
