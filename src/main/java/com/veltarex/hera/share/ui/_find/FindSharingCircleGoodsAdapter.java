/*
 * Lists the goods of the selected interest circle and recycles SharingCircleGoodsViewHolder
 * through each row view's tag. Every getView call rebinds the holder with the shared image
 * options, the position, the row count and the adapter's header and footer switches.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import com.veltarex.hera.share.common.AppDialog;
import g.api.tools.adapter.ListBaseAdapter;

public class FindSharingCircleGoodsAdapter extends ListBaseAdapter<FindSharingCircleGoodsListBean.DataBean> {

    private boolean showHeader = false;
    private boolean showFooter = false;
    /**
     * Passed to a holder only when that holder is created, so changing it later leaves rows
     * already built unchanged.
     */
    private int placeholderRes = -1;

    private DisplayImageOptions displayOptions;

    public FindSharingCircleGoodsAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharingCircleGoodsViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new SharingCircleGoodsViewHolder(this, context, placeholderRes);
            view = holder.getContentView();
            view.setTag(holder);
        } else {
            holder = (SharingCircleGoodsViewHolder) view.getTag();
        }
        FindSharingCircleGoodsListBean.DataBean data = getItem(position);
        // Unlike FindGoodsAdapter, showHeader and showFooter go straight to the holder on every
        // bind.
        holder.bind(data, displayOptions, position, getCount(), showHeader, showFooter);
        return view;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public int getItemViewType(int position) {
        FindSharingCircleGoodsListBean.DataBean data = getItem(position);
        // Uses the same encoding as FindGoodsAdapter: 1 for neither flag, 2 for favourite, 3 for
        // basket and 4 for both. These are the numbers FindInterestCircleSwipeMenuCreator switches
        // on.
        return data.is_fav ? (data.is_cart ? 4 : 2) : data.is_cart ? 3 : 1;
    }

}
