/*
 * Lists goods types in a recycler view, capped at twenty cells. Each cell inflates v_goods_type
 * into a GoodsTypeViewHolder, and all holders share one set of image options. Binding hands the
 * holder the item at that position; the holder then loads the icon, shows the name and opens a
 * search screen on tap.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;

import g.api.tools.adapter.DataRecyclerAdapter;

/**
 * Grid of goods types. Holders always come from newHolder as GoodsTypeViewHolder, which the
 * cast below relies on.
 */
class GoodsTypeGridAdapter extends DataRecyclerAdapter<GoodsTypeResultBean, RecyclerView.ViewHolder> {
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsTypeViewHolder)holder, position);
    }
    public GoodsTypeGridAdapter(Context context) {
        super(context);
    }
    @Override
    public int getItemCount() {
        // For example, 35 stored types give 20 cells, 5 give 5, and an empty list gives none.
        return Math.min(20, super.getItemCount());//取最多20个
    }
    public GoodsTypeViewHolder newHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.v_goods_type, null);
        return new GoodsTypeViewHolder(view,imageOptions);
    }
    public void bindViewHolder(GoodsTypeViewHolder holder, int position) {
        // The item is set first so that bindData works on this position's data.
        holder.setData(getItem(position));
        holder.bindData();
    }
}
