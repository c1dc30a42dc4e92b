/*
 * Shows recommended goods in a recycler view, at most twenty rows. Each row inflates v_scan_goods
 * into a ScanGoodsViewHolder, and all holders share one set of image display options. Binding sets
 * the row's goods entry on the holder before asking it to draw.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean;

import g.api.tools.adapter.DataRecyclerAdapter;

/**
 * Recommended goods list. Holders always come from newHolder as ScanGoodsViewHolder, which
 * the cast in the binding method relies on.
 */
public class RecommendAdapter extends DataRecyclerAdapter<ListBean.DataBean, RecyclerView.ViewHolder> {
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ScanGoodsViewHolder)holder, position);
    }

    public RecommendAdapter(Context context) {
        super(context);
    }
    @Override
    public int getItemCount() {
        // For a list of 50 goods only the first 20 positions are ever requested, and shorter lists
        // show in full.
        return Math.min(20, super.getItemCount());//取最多20
    }
    public ScanGoodsViewHolder newHolder(ViewGroup parent, int viewType){
        // The view is inflated without a parent, so the recycler attaches it later.
        View view = View.inflate(parent.getContext(), R.layout.v_scan_goods, null);
        return new ScanGoodsViewHolder(view,imageOptions);
    }
    public void bindViewHolder(ScanGoodsViewHolder holder, int position) {
        holder.setData(getItem(position));
        holder.bindData();
    }
}
