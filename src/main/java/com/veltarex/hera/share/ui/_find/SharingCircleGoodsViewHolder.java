/*
 * Holds the views of one goods row and binds a FindSharingCircleGoodsListBean.DataBean to them. An
 * item without a goodsid is shown from a local file path with a blank time. An item with a goodsid
 * reloads its photo only when bindIfChanged allows it and shows its publish date. The row also
 * shows the region with an optional distance, fav, cart and trade markers, and badges by position.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class SharingCircleGoodsViewHolder extends LayoutHolder {

    private ImageView photoImage;
    private TextView nameText;
    private TextView priceText;
    private BaseViewItemTime timeView;
    private TextView locationText;
    private TextView firstBadge;
    private TextView lastBadge;
    private ImageView favIcon;
    private ImageView cartIcon;
    private ImageView tradeIcon;

    final FindSharingCircleGoodsAdapter adapter;

    /**
     * focusIcon is a drawable resource id for the trade icon, and -1 keeps the layout's own image.
     */
    public SharingCircleGoodsViewHolder(FindSharingCircleGoodsAdapter adapter, Context context, int focusIcon) {
        super(context);
        this.adapter = adapter;

        photoImage = (ImageView) findView(R.id.find_sharing_item_goods_photo);
        nameText = (TextView) findView(R.id.find_sharing_item_goods_name);
        priceText = (TextView) findView(R.id.find_sharing_item_goods_price);
        timeView = (BaseViewItemTime) findView(R.id.find_sharing_item_goods_time);
        locationText = (TextView) findView(R.id.find_sharing_item_location);

        timeView.setImageVisible(false);

        firstBadge = (TextView) findView(R.id.find_sharing_item_first_badge);
        lastBadge = (TextView) findView(R.id.find_sharing_item_last_badge);
        favIcon = (ImageView) findView(R.id.find_sharing_item_fav_icon);
        cartIcon = (ImageView) findView(R.id.find_sharing_item_cart_icon);
        tradeIcon = (ImageView) findView(R.id.find_sharing_item_trade_icon);
        if (focusIcon != -1) {
            tradeIcon.setImageResource(focusIcon);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_friend_frends_list_items;
    }

    public void bind(FindSharingCircleGoodsListBean.DataBean data, DisplayImageOptions imageOptions, int position, int count, boolean isShowIndex, boolean showDistance) {
        if (data.goodsid == null) {
            ImageLoader.getInstance().displayImage("file:///" + data.photo, photoImage, imageOptions);
            AppDialog.setGoodsName(nameText, data.goodsname, data.newlevel, data.isfree);
            priceText.setText(data.price + "\u87f9\u4ed4");
            timeView.setText("");
        } else {
            // The photo is requested only when bindIfChanged returns true for this goodsid and
            // image view.
            if (bindIfChanged(data.goodsid, photoImage)) {
                ImageLoader.getInstance().displayImage(data.photo, photoImage, imageOptions);
            }
            AppDialog.setGoodsName(nameText, data.goodsname, data.newlevel, data.isfree);
            priceText.setText(data.price + "\u87f9\u4ed4");
            // Only the date part of publishtime is shown, in the yyyy-MM-dd pattern.
            timeView.setText(GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd"));
        }

        // With showDistance, the distance is added after a bullet, and only when there is distance text.
        if (showDistance) {
            String distance = AppDialog.getDistance(data.local_lat, data.local_lng);
            locationText.setText(AppDialog.formatRegion(data.local_region, true, true, true) + (GenericTypeUtils.isEmpty(distance) ? "" : " • " + distance));
        } else {
            locationText.setText(AppDialog.formatRegion(data.local_region, true, true, true));
        }


        // The first badge shows only at position 0, and only with isShowIndex.
        firstBadge.setVisibility(View.GONE);
        // Each marker is set to visible or gone on every bind, so a recycled row shows only the
        // current item's flags.
        favIcon.setVisibility(data.is_fav ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility(data.is_cart ? View.VISIBLE : View.GONE);
        tradeIcon.setVisibility(data.is_trade ? View.VISIBLE : View.GONE);

        // Because firstBadge was already set to GONE above, a recycled row drops an old badge when
        // isShowIndex is false.
        if (isShowIndex) {
            firstBadge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
        // Example: with count 10, position 9 gives 10 < 10, which is false, so the badge is
        // VISIBLE. Positions 0 to 8 hide it.
        lastBadge.setVisibility((position + 1 < count) ? View.GONE : View.VISIBLE);
    }

}
