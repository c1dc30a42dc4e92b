/*
 * One click handler shared by every checkbox row of a SelectableGridAdapter; it toggles the
 * clicked position in the selection map.
 */
package com.veltarex.service.ui.views;

import android.view.View;

/** selectableGridView点击事件 处理 */
class ItemClickListener implements View.OnClickListener {
    final SelectableGridAdapter adapter;

    ItemClickListener(SelectableGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The outside listener runs before the selection changes, so it sees the old state.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v);
        }

        int position = Integer.parseInt(v.getTag().toString());
        // In single mode with {2} selected, clicking 2 clears everything, and clicking 4 leaves
        // only {4}.
        if (adapter.owner.isSingleSelectMode()) {
            boolean checked = adapter.isSelected(position);
            adapter.selectedMap.clear();
            if(!checked)
              adapter.setSelected(position, !checked);
        } else {
            adapter.setSelected(position, !adapter.isSelected(position));
        }
        // Redraws every row, since clearing the map also changes rows other than the clicked one.
        adapter.notifyDataSetChanged();
    }

}
