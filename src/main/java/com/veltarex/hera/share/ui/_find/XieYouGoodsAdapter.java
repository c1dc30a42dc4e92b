/*
 * Turns friend goods beans into wide goods rows, reusing each row's holder through the view tag.
 * Each row's view type is set from its favourite and cart flags, for the swipe menu creator to
 * read. The selectedPos field is handed to each holder only when the holder is built.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouGoodsListBean;
import g.api.tools.adapter.ListBaseAdapter;

public class XieYouGoodsAdapter extends ListBaseAdapter<FindXieYouGoodsListBean.DataBean> {
    private DisplayImageOptions displayOptions;
    private boolean showHeader = false;
    private boolean showDistance = false;

    /**
     * Starts at -1. New holders receive it as their third argument, where -1 means "leave the
     * trade icon alone". A later setSelectedPos affects only rows built after the call.
     */
    int selectedPos = -1;

    public XieYouGoodsAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XieYouGoodsViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new XieYouGoodsViewHolder(this, context, selectedPos);
            convertView = viewHolder.getContentView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (XieYouGoodsViewHolder) convertView.getTag();
        }
        // Passing the position and the count lets the holder show the header only on row 0 and the
        // divider only on the last row.
        viewHolder.bind(getItem(position), displayOptions, position,
                getCount(), showHeader, showDistance);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        FindXieYouGoodsListBean.DataBean bean = getItem(position);
        // Neither flag gives 1, favourite only gives 2, cart only gives 3, both give 4. For
        // example, a bean with is_cart true and is_fav false is type 3.
        return bean.is_fav ? (bean.is_cart ? 4 : 2) : (bean.is_cart ? 3 : 1);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
