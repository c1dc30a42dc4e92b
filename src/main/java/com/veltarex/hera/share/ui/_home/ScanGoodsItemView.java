/*
 * Row view for the scan goods list. bind fills photo, name, price, date and location only when
 * bindIfChanged reports a new goods id. On every call it then sets the favourite, cart and trade
 * icons from the item's flags, plus the first-row label, the last-row hint and the slide arrow.
 * The arrow appears only on position 0, and only while the cached value is_show_left_slide_arrow
 * reads as true.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import g.api.tools.cache.DataCache;

class ScanGoodsItemView extends LayoutHolder {

    final GoodsListAdapter adapter;

    private ImageView photo = (ImageView) findView(R.id.photo);
    private TextView name = (TextView) findView(R.id.name);
    private TextView price = (TextView) findView(R.id.price);
    private BaseViewItemTime timeView = (BaseViewItemTime) findView(R.id.time_area);
    private TextView location = (TextView) findView(R.id.location);
    private TextView newLabel;
    private TextView lastItemHint;
    private ImageView favIcon;
    private ImageView cartIcon;
    private ImageView tradeIcon;
    /**
     * Package-visible so SlideArrowAnimationListener can restart the animation on this view.
     */
    ImageView slideArrow;

    public ScanGoodsItemView(GoodsListAdapter adapter, Context context, int tradeIconRes) {
        super(context);
        this.adapter = adapter;
        timeView.setImageVisible(false);
        newLabel = (TextView) findView(R.id.new_label);
        // Starts hidden. bind changes it only when showNewLabel is true, so a call with false
        // keeps its current visibility.
        newLabel.setVisibility(View.GONE);
        lastItemHint = (TextView) findView(R.id.item_hint);
        favIcon = (ImageView) findView(R.id.fav_icon);
        cartIcon = (ImageView) findView(R.id.cart_icon);
        tradeIcon = (ImageView) findView(R.id.trade_icon);
        // -1 keeps the trade icon image that the layout defines.
        if (tradeIconRes != -1) {
            tradeIcon.setImageResource(tradeIconRes);
        }
        slideArrow = (ImageView) findView(R.id.slide_arrow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_goods_new;
    }

    public void bind(ListBean.DataBean data, DisplayImageOptions options, int position, int count, boolean showNewLabel, boolean showDistance) {
        if (bindIfChanged(data.goodsid, photo)) {
            ImageLoader.getInstance().displayImage(data.photo, photo, options);
            AppDialog.setGoodsName(name, data.goodsname, data.newlevel, data.isfree);
            price.setText(data.price + "蟹仔");

            timeView.setText(GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd"));

            if (showDistance) {
                String distance = AppDialog.getDistance(data.local_lat, data.local_lng);
                // Distance is appended after a bullet only when getDistance returns a non-empty
                // string. Otherwise only the region shows.
                location.setText(AppDialog.formatRegion(data.local_region, true, true, true) + (GenericTypeUtils.isEmpty(distance) ? "" : " • " + distance));
            } else {
                location.setText(AppDialog.formatRegion(data.local_region, true, true, true));
            }
        }

        favIcon.setVisibility(data.is_fav ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility(data.is_cart ? View.VISIBLE : View.GONE);
        tradeIcon.setVisibility(data.is_trade ? View.VISIBLE : View.GONE);

        if (showNewLabel) {
            newLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        // With count 3, only position 2 shows the hint; an empty count of 0 would show it on any
        // position.
        lastItemHint.setVisibility((position + 1) >= count ? View.VISIBLE : View.GONE);

        // Boolean.valueOf returns true only for "true" in any letter case, and false for null or
        // any other text, so the arrow stays hidden unless the value is exactly that word.
        if (Boolean.valueOf(DataCache.get(context).getString("is_show_left_slide_arrow"))) {
            if (position == 0) {
                slideArrow.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.arrow_left_slide);
                slideArrow.startAnimation(anim);
                // Attached right after the animation starts. The listener restarts the animation
                // each time it ends, which keeps the arrow sliding in a loop.
                anim.setAnimationListener(new SlideArrowAnimationListener(this));
            } else {
                slideArrow.setVisibility(View.GONE);
            }
        } else {
            slideArrow.setVisibility(View.GONE);
        }
    }
}
