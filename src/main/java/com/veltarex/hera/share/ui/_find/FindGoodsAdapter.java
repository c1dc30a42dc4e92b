/*
 * Lists goods rows in a ListView and recycles each row's FindGoodsItemHolder through the row
 * view's tag. getView creates a holder only when no row is offered for reuse, then rebinds it to
 * the current item. It passes the shared image options, the position and the total count, so the
 * holder can set the header and bottom markers.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.common.AppDialog;
import g.api.tools.adapter.ListBaseAdapter;

public class FindGoodsAdapter extends ListBaseAdapter<ListBean.DataBean> {
    /**
     * Package-visible because FindGoodsItemHolder reads it through its outer reference.
     */
    boolean showHeader = false;
    private boolean showFooter = false;
    /**
     * A value of -1 keeps the layout's own trade icon. Any other value is applied only when a
     * holder is first built.
     */
    int placeholderRes = -1;

    private DisplayImageOptions displayOptions;

    public FindGoodsAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindGoodsItemHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new FindGoodsItemHolder(this, context, placeholderRes);
            view = holder.getContentView();
            view.setTag(holder);
        } else {
            holder = (FindGoodsItemHolder) view.getTag();
        }
        ListBean.DataBean data = getItem(position);
        holder.bindData(data, displayOptions, position, getCount());
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        ListBean.DataBean data = getItem(position);
        // Encodes the two flags as 1 for neither, 2 for favourite only, 3 for cart only and 4 for
        // both. For example, is_fav false and is_cart true gives 3.
        return data.is_fav ? (data.is_cart ? 4 : 2) : data.is_cart ? 3 : 1;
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

}
