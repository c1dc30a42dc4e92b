/*
 * View holder for one selection-grid cell: it inflates the cell layout, finds its title and image
 * views, marks the title selected when the cell is the highlighted position, and then hands
 * content binding to the owning grid.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;

import g.api.tools.adapter.LayoutHolder;

class SelectionItemHolder extends LayoutHolder {

	final SelectableGridView2 owner;
	private TextView title;
	private ImageView image;

	public SelectionItemHolder(SelectableGridView2 owner, Context context) {
		super(context);
		this.owner = owner;

		// image and title views of the cell layout
		image = (ImageView) findView(R.id.selection_image);
		title = (TextView) findView(R.id.selection_title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_selection_grid;
	}

	public void bind(Object result, int position, boolean isSelected,
			int selectedPosition) {
		// With selectedPosition 2, only the cell at position 2 gets a selected title; every other
		// cell is reset to unselected, which matters when views are recycled.
		if (selectedPosition == position) {
			title.setSelected(true);
		} else {
			title.setSelected(false);
		}
		// The owner's bindItem sets the text and image after the selection state is applied.
		owner.bindItem(result, title, image);
	}

}
