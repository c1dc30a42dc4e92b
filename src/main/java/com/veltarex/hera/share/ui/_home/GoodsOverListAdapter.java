/*
 * List adapter that reuses GoodsOverItemView rows. A new row is built only when the list passes no
 * view to recycle, and the holder travels in the view's tag so later calls can fetch it. Every
 * call binds the item with the shared image options, its position and the current count, which the
 * row uses to mark the first and last entries.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

class GoodsOverListAdapter extends ListBaseAdapter<GoodsListBean.DataBean> {

    final GoodsOverListFragment fragment;
    private DisplayImageOptions imageOptions;

    public GoodsOverListAdapter(GoodsOverListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GoodsOverItemView itemView;
        if (view == null) {
            itemView = new GoodsOverItemView(this, context);
            view = itemView.getContentView();
            view.setTag(itemView);
        } else {
            itemView = (GoodsOverItemView) view.getTag();
        }
        itemView.bind(getItem(position), imageOptions, position, getCount());
        return view;
    }

}
