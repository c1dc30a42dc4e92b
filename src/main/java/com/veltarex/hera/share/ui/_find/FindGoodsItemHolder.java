/*
 * Holds the views of one goods row and fills them from a ListBean.DataBean. The constructor looks
 * up each child of the item_find_scan layout once. bindData treats an item with no goods id as a
 * local file and any other item as a published one. It then sets the status icons from the item's
 * flags and shows the header and bottom markers according to the row position and the adapter's
 * showHeader.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.BaseViewItemTime;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class FindGoodsItemHolder extends LayoutHolder {

    private ImageView photo, favIcon, cartIcon, tradeIcon;
    private TextView nameText, priceText, regionText, headerText, bottomText;
    private BaseViewItemTime timeText;

    final FindGoodsAdapter outer;

    public FindGoodsItemHolder(FindGoodsAdapter out, Context context, final int placeholder) {
        super(context);
        outer = out;
        photo = (ImageView) findView(R.id.item_find_scan_photo);
        nameText = (TextView) findView(R.id.item_find_scan_name);
        priceText = (TextView) findView(R.id.item_find_scan_price);
        timeText = (BaseViewItemTime) findView(R.id.item_find_scan_time);
        timeText.setImageVisible(false);
        regionText = (TextView) findView(R.id.item_find_scan_region);
        headerText = (TextView) findView(R.id.item_header);
        bottomText = (TextView) findView(R.id.item_find_scan_bottom);
        favIcon = (ImageView) findView(R.id.item_find_scan_fav_sign);
        cartIcon = (ImageView) findView(R.id.item_find_scan_cart_sign);
        tradeIcon = (ImageView) findView(R.id.item_find_scan_trade_sign);
        // When set, the placeholder replaces the trade icon's image for the holder's whole
        // lifetime; bindData only toggles that icon's visibility.
        if (placeholder != -1)
            tradeIcon.setImageResource(placeholder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_find_scan;
    }

    /**
     * position and count come from the adapter's getView and drive only the header and bottom
     * markers.
     */
    public void bindData(ListBean.DataBean data, DisplayImageOptions displayOptions, int position, int count) {

        if (data.goodsid == null) {// no goods id: the photo is a local file
            ImageLoader.getInstance().displayImage("file:///" + data.photo, photo, displayOptions);
            AppDialog.setGoodsName(nameText, data.goodsname, data.newlevel, data.isfree);
            priceText.setText(data.price + "\u87f9\u4ed4");
            // Cleared explicitly so a recycled row does not keep the previous item's publish time.
            timeText.setText("");
            regionText.setText(AppDialog.formatRegion(data.local_region, true, true, true));
        } else {
            if (bindIfChanged(data.goodsid, photo)) {
                ImageLoader.getInstance().displayImage(data.photo, photo, displayOptions);
            }
            AppDialog.setGoodsName(nameText, data.goodsname, data.newlevel, data.isfree);
            priceText.setText(data.price + "\u87f9\u4ed4");
            // The publish time is shown in yyyy-MM-dd form, for example a day in March 2024
            // renders as 2024-03-15.
            timeText.setText(GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd"));
            regionText.setText(AppDialog.formatRegion(data.local_region, true, true, true));
        }
        favIcon.setVisibility(data.is_fav ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility(data.is_cart ? View.VISIBLE : View.GONE);
        tradeIcon.setVisibility(data.is_trade ? View.VISIBLE : View.GONE);
        // header only on the first row
        if (outer.showHeader)
            headerText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Only the last row shows the bottom marker. With count 10, position 9 gives 10 < 10,
        // which is false, so the marker is VISIBLE; positions 0 to 8 hide it.
        bottomText.setVisibility(position + 1 < count ? View.GONE : View.VISIBLE);
    }

}
