/*
 * List adapter for the user's published goods and local drafts. It recycles each row's
 * PublishItemHolder through the view tag and binds it with shared image options, the row position
 * and the item count, so the holder can draw the edge dividers.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._my.GoodsPublishListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

class PublishAdapter extends ListBaseAdapter<GoodsPublishListBean.DataBean> {

    private DisplayImageOptions imageOptions;

    public PublishAdapter(Context context) {
        super(context);
        this.imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishItemHolder holder;
        if (convertView == null) {
            holder = new PublishItemHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (PublishItemHolder) convertView.getTag();
        }
        holder.bind(getItem(position), imageOptions, position, getCount());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        GoodsPublishListBean.DataBean bean = getItem(position);
        // A null goodsid marks a local draft (type 0), and published goods are type 1;
        // PublishSwipeMenuCreator reads this type to decide which items the row's menu gets.
        return bean.goodsid == null ? 0 : 1;
    }
}
