/*
 * Adapter behind SelectableGridView that keeps the selection as a map from row position to flag.
 * getView binds each reused checkbox row from that map, and ItemClickListener updates the map on
 * clicks. getSelectedItems turns the true entries back into items.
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

class SelectableGridAdapter extends ListBaseAdapter {
    public SelectableGridAdapter(SelectableGridView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    final SelectableGridView owner;

    private View.OnClickListener checkClickListener = new ItemClickListener(this);

    /**
     * LinkedHashMap keeps first-touch order, so getSelectedItems returns items in the order
     * positions were first queried or set, not sorted by position.
     */
    Map<Integer, Boolean> selectedMap = new LinkedHashMap();

    View.OnClickListener itemClickListener;
    public void setItemClickListener(View.OnClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // Positions refer to the old list, so its selections are dropped with it.
        selectedMap.clear();
    }

    final Map<Integer, Boolean> getSelectedMap(){
        return selectedMap;
    }

    final List getSelectedItems() {
        List list = new ArrayList();
        Integer[] indexes = selectedMap.keySet().toArray(new Integer[]{});
        for (int idx : indexes) {
            if (selectedMap.get(idx)) {
                list.add(getItem(idx));
            }
        }
        return list;
    }

    /**
     * A miss records false, so every rendered position gains a key in the map returned by
     * getSelected.
     */
    public boolean isSelected(int position){
        if(selectedMap.containsKey(position)){
            return selectedMap.get(position);
        }else {
            selectedMap.put(position,false);
            return false;
        }
    }

    public void setSelected(int position, boolean value){
            selectedMap.put(position,value);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckViewHolder holder;
        if (convertView == null) {
            // A single ItemClickListener is shared by all rows; the position tag set in bind tells
            // rows apart.
            holder = new CheckViewHolder(owner, context, checkClickListener);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (CheckViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position, isSelected(position));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows report disabled, so the grid's own item click does not fire. Selection changes come
        // only through the checkbox listener.
        return false;
    }
}
