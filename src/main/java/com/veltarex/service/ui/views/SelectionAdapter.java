/*
 * Adapter behind SelectableGridView2 that records per-position selection flags and a single
 * highlighted position. Views are recycled through a holder stored in each cell's tag, and every
 * bind goes back through the owning grid's bindItem.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import g.api.tools.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SelectionAdapter extends ListBaseAdapter {

	final SelectableGridView2 owner;
	/**
	 * Keyed by adapter position; LinkedHashMap keeps keys in insertion order.
	 */
	private Map<Integer, Boolean> selectionMap;
	/**
	 * Starts at 0, so the first cell is highlighted until another position is set; setItems does
	 * not reset it.
	 */
	private int selectedPosition = 0;

	public SelectionAdapter(SelectableGridView2 owner, Context context) {
		super(context);
		this.owner = owner;
		selectionMap = new LinkedHashMap<Integer, Boolean>();
	}

	@Override
	public void setItems(List items) {
		super.setItems(items);
		// Old flags refer to positions in the previous list, so they are dropped along with it.
		selectionMap.clear();
	}

	final Map<Integer, Boolean> getSelectionMap() {
		return selectionMap;
	}

	/**
	 * Items come back in the order their positions were first put into the map, not in position
	 * order.
	 */
	final List getSelectedItems() {
		List list = new ArrayList();

		for (Integer key : selectionMap.keySet()) {
			if (selectionMap.get(key)) {
				list.add(getItem(key));
			}
		}
		return list;
	}

	public boolean isSelected(int position) {
		// Reading an unseen position also stores false for it, so plain binding fills the map over
		// time.
		boolean isSelected = false;
		if (selectionMap.containsKey(position)) {
			isSelected = selectionMap.get(position);
		} else {
			selectionMap.put(position, isSelected);
		}

		return isSelected;
	}

	public void setSelected(int position, boolean isSelected) {
		selectionMap.put(position, isSelected);
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public View getView(int position, View layout, ViewGroup parent) {
		SelectionItemHolder holder;
		// A new holder is built only when no recycled view is given; a recycled view reuses the
		// holder kept in its tag.
		if (layout == null) {
			holder = new SelectionItemHolder(owner, context);
			layout = holder.getContentView();
			layout.setTag(holder);
		} else {
			holder = (SelectionItemHolder) layout.getTag();
		}

		holder.bind(getItem(position), position, isSelected(position),
				selectedPosition);
		return layout;
	}

}
