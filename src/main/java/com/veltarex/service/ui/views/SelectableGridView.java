/*
 * Base for grids whose cells are checkboxes. It builds its own SelectableGridAdapter and blocks
 * outside adapters and item-click listeners. Subclasses supply bindView to put an item's text on a
 * cell. Callers load items with setDatas, read selections through getSelected or getSelectedDatas,
 * and call refresh after setSelected to redraw.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import g.api.views.gridview.AddGridView;

import java.util.List;
import java.util.Map;

abstract class SelectableGridView<T> extends AddGridView {
    public SelectableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private boolean singleSelectMode = false;

    private SelectableGridAdapter adapter;

    private void setup(Context context) {
        adapter = new SelectableGridAdapter(this,context);
        // super.setAdapter bypasses the no-op override below, which keeps outside adapters out.
        super.setAdapter(adapter);
    }

    @Deprecated
    @Override
    public void setAdapter(ListAdapter adapter) {}

    @Deprecated
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {}

    public void setDatas(List<T> data) {
        adapter.setItems(data);
    }

    /**
     * Returns the adapter's own map, so changes made through it affect the selection directly.
     */
    public Map<Integer, Boolean> getSelected() {
        return adapter.getSelectedMap();
    }

    public void setSelected(int position, boolean selected) {
        adapter.setSelected(position, selected);
    }


    public List<T> getSelectedDatas() {
        return adapter.getSelectedItems();
    }

    public List<T> getDatas() {
        return adapter.getItems();
    }

    protected abstract void bindView(T data, TextView textView);

    public boolean isSingleSelectMode() {
        return singleSelectMode;
    }

    /**
     * Read at click time by ItemClickListener; switching modes does not clear selections already
     * made.
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Overload taking a View listener; it is called with the clicked checkbox before the selection
     * changes.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        adapter.setItemClickListener(listener);
    }



}
