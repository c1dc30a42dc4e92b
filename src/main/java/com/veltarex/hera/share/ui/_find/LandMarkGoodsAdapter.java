/*
 * Turns a list of landmark goods beans into wide goods rows, reusing each row's view holder
 * through the view tag. It also sorts every row into one of four view types by its favourite and
 * cart flags, and the swipe menu creator switches on that type. The holder gets the trade icon
 * resource only when it is first built. After that it is rebound on every getView call.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;
import g.api.tools.adapter.ListBaseAdapter;

public class LandMarkGoodsAdapter extends ListBaseAdapter<FindLandMarkGoodsListBean.DataBean> {
    private DisplayImageOptions displayOptions;
    private boolean showHeader = false;
    private boolean showDistance = false;
    /**
     * Stays -1 in the shown code, and the holder treats -1 as "keep the layout's own trade icon".
     */
    private int tradeIconRes = -1;

    public LandMarkGoodsAdapter(Context context) {
        super(context);
        displayOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LandMarkGoodsViewHolder viewHolder = null;
        // A new row builds its holder and stores it as the tag. A recycled row fetches the same
        // holder back from its tag, so the findView lookups happen only once per row view.
        if (convertView == null) {
            viewHolder = new LandMarkGoodsViewHolder(this, context, tradeIconRes);
            convertView = viewHolder.getContentView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LandMarkGoodsViewHolder) convertView.getTag();
        }
        // Position and count are passed so the holder can decide whether the header (first row)
        // and the footer divider (last row) are shown.
        viewHolder.bind(getItem(position), displayOptions, position,
                getCount(), showHeader, showDistance);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        FindLandMarkGoodsListBean.DataBean bean = getItem(position);
        // The type encodes the two flags: neither gives 1, favourite only gives 2, cart only gives
        // 3, both give 4. For example, is_fav true and is_cart false returns 2.
        return bean.is_fav ? (bean.is_cart ? 4 : 2) : (bean.is_cart ? 3 : 1);
    }
}
