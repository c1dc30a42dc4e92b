/*
 * Feeds a RecyclerView grid of entry tiles from ExtendedParameterListBean.Data items and caps the
 * grid at twenty tiles. The RecyclerView callbacks pass straight to createHolder and bindHolder.
 * createHolder inflates item_grid_ico into a FindEntryViewHolder. Every holder gets the one
 * DisplayImageOptions instance fetched in the constructor. bindHolder hands the holder the item at
 * its position and then calls bindData.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;
import g.api.tools.adapter.DataRecyclerAdapter;

public class FindEntryAdapter extends DataRecyclerAdapter<ExtendedParameterListBean.Data, RecyclerView.ViewHolder> {

    private DisplayImageOptions displayOptions;

    public FindEntryAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getImageOptions();
    }

    @Override
    public int getItemCount() {
        // Reports at most 20 items. With 35 data items only positions 0 to 19 are ever created and
        // bound; with 5 items all 5 show.
        return Math.min(20, super.getItemCount());
    }

    public FindEntryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_grid_ico, null);
        return new FindEntryViewHolder(view, displayOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(FindEntryViewHolder holder, int position) {
        holder.setData(getItem(position));
        holder.bindData();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder only ever returns a FindEntryViewHolder.
        bindHolder((FindEntryViewHolder) holder, pos);
    }

}
