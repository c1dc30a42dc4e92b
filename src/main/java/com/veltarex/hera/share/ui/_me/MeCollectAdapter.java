/*
 * Adapter for the favourites swipe list. It gives each row view type 1 when the item can be bought
 * and 0 otherwise, and MeCollectMenuCreator reads that type to decide which menu items to add.
 * Rows reuse a MeCollectViewHolder stored in the view tag.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.FavsListBean;

import g.api.views.swipelistview.SwipeListAdapter;

/**
 * 我的收藏 - 列表项适配器
 */
class MeCollectAdapter extends SwipeListAdapter<FavsListBean.DataBean> {

    /**
     * One set of image options is fetched when the adapter is built and shared by every row's
     * photo load.
     */
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();

    public MeCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).can_buy ?
                1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeCollectViewHolder holder;
        if (null == convertView) {
            holder = new MeCollectViewHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (MeCollectViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), imageOptions, position, getCount());
        return convertView;
    }

}
