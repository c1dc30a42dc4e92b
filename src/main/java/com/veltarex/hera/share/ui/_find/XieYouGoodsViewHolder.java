/*
 * Looks up the subviews of the wide goods row once, then refills them from a friend goods bean on
 * every adapter rebind. The goods id chooses the path: no id loads the photo as a local file with
 * no date, while an id loads it from the stored address, gated by bindIfChanged, and shows a date.
 * The location, the three status icons, the header and the last-row divider are set afterwards in
 * the same way for both paths.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouGoodsListBean;
import com.veltarex.service.ui.views.BaseViewItemTime;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class XieYouGoodsViewHolder extends LayoutHolder {
    final XieYouGoodsAdapter adapter;

    private ImageView photo;
    private TextView title;
    private TextView price;
    private BaseViewItemTime publishTime;
    private TextView location;

    private TextView topHeader;
    private TextView bottomDivider;

    private ImageView favIcon;
    private ImageView cartIcon;
    private ImageView tradeIcon;

    public XieYouGoodsViewHolder(XieYouGoodsAdapter adapter, Context context, int tradeIconRes) {
        super(context);
        this.adapter = adapter;
        photo = (ImageView) findView(R.id.label_goods_photo);
        title = (TextView) findView(R.id.label_goods_title);
        price = (TextView) findView(R.id.label_goods_price);
        publishTime = (BaseViewItemTime) findView(R.id.label_goods_time);
        // The time view's icon is hidden once; bind changes only its text.
        publishTime.setImageVisible(false);
        location = (TextView) findView(R.id.label_goods_location);

        topHeader = (TextView) findView(R.id.header_text);
        bottomDivider = (TextView) findView(R.id.footer_divider);
        favIcon = (ImageView) findView(R.id.prod_fav);
        cartIcon = (ImageView) findView(R.id.prod_basket);
        tradeIcon = (ImageView) findView(R.id.prod_trade);

        // When the third argument is not -1 it is applied as the trade icon's image, once per
        // holder.
        if (tradeIconRes != -1)
            tradeIcon.setImageResource(tradeIconRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.label_goods_item_wide;
    }

    public void bind(FindXieYouGoodsListBean.DataBean bean, DisplayImageOptions did, int currPos,
                     int totalCount, boolean showHeader, boolean showDistance) {
        if (bean.goodsid == null) {
            ImageLoader.getInstance().displayImage("file:///" + bean.photo, photo, did);
            AppDialog.setGoodsName(title, bean.goodsname, bean.newlevel, bean.isfree);
            price.setText(bean.price + "蟹仔");
            publishTime.setText("");
        } else {
            // The remote load is skipped when bindIfChanged returns false for this goods id and
            // photo view.
            if (bindIfChanged(bean.goodsid, photo)) {
                ImageLoader.getInstance().displayImage(bean.photo, photo, did);
            }
            AppDialog.setGoodsName(title, bean.goodsname, bean.newlevel, bean.isfree);
            price.setText(bean.price + "蟹仔");
            // The publish time is rendered as a date only, in the pattern yyyy-MM-dd.
            publishTime.setText(GenericTypeUtils.formatTime(bean.publishtime, null,
                    "yyyy-MM-dd"));
        }

        if (showDistance) {
            // The bullet separator and the distance are added only when the distance string is
            // non-empty; otherwise the line is just the formatted region.
            String distance = AppDialog.getDistance(bean.local_lat, bean.local_lng);
            location.setText(AppDialog.formatRegion(bean.local_region, true, true, true)
                    + (GenericTypeUtils.isEmpty(distance) ? "" : " • " + distance));
        } else
            location.setText(AppDialog.formatRegion(bean.local_region, true, true, true));

        // Each icon follows its flag directly and is GONE when false, so a recycled row drops
        // icons from its previous bean.
        favIcon.setVisibility((bean.is_fav) ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility((bean.is_cart) ? View.VISIBLE : View.GONE);
        tradeIcon.setVisibility((bean.is_trade) ? View.VISIBLE : View.GONE);

        // When showHeader is false the header keeps its earlier visibility, because no else branch
        // resets it.
        if (showHeader)
            topHeader.setVisibility((currPos == 0) ? View.VISIBLE : View.GONE);

        // The divider shows only when currPos + 1 equals totalCount. In a 3-row list, row 2 shows
        // it and rows 0 and 1 hide it.
        bottomDivider.setVisibility((currPos + 1 < totalCount) ? View.GONE : View.VISIBLE);
    }
}
