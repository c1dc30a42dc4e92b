/*
 * Recycler adapter for goods-over cards. onCreateViewHolder and onBindViewHolder delegate to
 * createGoodsHolder and bindGoods, which inflate the item layout and pass each item to an
 * OverGoodsViewHolder. One image options object is made in the constructor and shared by every
 * holder.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.DataRecyclerAdapter;

public class OverGoodsAdapter extends DataRecyclerAdapter {

    private DisplayImageOptions imageOptions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGoodsHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGoods((OverGoodsViewHolder) viewHolder, position);
    }

    public OverGoodsAdapter(Context context) {
        super(context);
        imageOptions = AppDialog.getImageOptions();
    }

    // Shows at most 20 items.
    @Override
    public int getItemCount() {
        return Math.min(20, super.getItemCount());
    }

    public OverGoodsViewHolder createGoodsHolder(ViewGroup viewGroup, int viewType) {
        return new OverGoodsViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_scan_recyclerview_goods, null), imageOptions);
    }

    public void bindGoods(OverGoodsViewHolder viewHolder, int position) {
        // The item is stored before bindData runs, so the holder binds this position's item. The
        // cast means the list must hold only GoodsListBean.DataBean entries.
        viewHolder.setData((GoodsListBean.DataBean) getItem(position));
        viewHolder.bindData();
    }
}
