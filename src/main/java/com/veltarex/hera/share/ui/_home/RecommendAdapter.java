package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.support.v7.widget.cp;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.DataRecyclerAdapter;

/**
 * Recommended goods list. Holders always come from createViewHolder as ScanGoodsViewHolder, which
 * the cast in the binding method relies on.
 */
public class RecommendAdapter extends DataRecyclerAdapter {
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();
    @Override
    public cp a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(cp holder, int position) {
        bindViewHolder((ScanGoodsViewHolder)holder, position);
    }

    public RecommendAdapter(Context context) {
        super(context);
    }
    @Override
    public int a() {
        // Example: 50 items report 20, and 3 items report 3.
        int count = super.a();
        return Math.min(20, count);//取最多20
    }
    public ScanGoodsViewHolder createViewHolder(ViewGroup parent, int viewType){
        ScanGoodsViewHolder viewHolder;
        View view = View.inflate(parent.getContext(), R.layout.v_scan_goods, null);
        viewHolder = new ScanGoodsViewHolder(view,imageOptions);
        return viewHolder;
    }
    public void bindViewHolder(ScanGoodsViewHolder holder, int position) {
        holder.setData(getItem(position));
        holder.bindData();
    }
}
