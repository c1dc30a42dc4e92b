/*
 * Base adapter for one level of a cascading list. Each row is a SingleSelectView whose checked
 * background color depends on the level, and its text comes from the subclass's getLabel.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.R;

import g.api.tools.adapter.ListBaseAdapter;

/**
 * 单选适配器
 *
 */
public abstract class SingleSelectAdapter<T> extends ListBaseAdapter<T> {

    public SingleSelectAdapter(Context context, int levelIndex) {
        super(context);
        this.levelIndex = levelIndex;
    }

    private int levelIndex;
    /**
     * Indexed by levelIndex, so only levels 0 to 2 are valid. Level 0 uses its own shade; levels 1
     * and 2 use white.
     */
    private int[] colors = {0xFFEEEEEE, Color.WHITE, Color.WHITE};

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleSelectViewHolder holder;
        if (convertView == null) {
            SingleSelectView selectView = new SingleSelectView(context);
            // Only the checked state gets the level color; unchecked rows are transparent.
            selectView.inflateContent(R.layout.registion_select_list_item, new ColorDrawable(colors[levelIndex]), new ColorDrawable(Color.TRANSPARENT));
            holder = new SingleSelectViewHolder(this, selectView);
            selectView.setTag(holder);
            convertView = selectView;
        } else {
            holder = (SingleSelectViewHolder) convertView.getTag();
        }
        // Row views are recycled, so the label is reset on each bind.
        holder.label.setText(getLabel(position));
        return convertView;
    }

    protected abstract String getLabel(int position);
}
