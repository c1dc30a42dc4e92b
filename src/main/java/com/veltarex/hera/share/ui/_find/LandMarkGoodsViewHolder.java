/*
 * Finds the subviews of the wide goods row layout once, then fills them from a landmark goods bean
 * each time the adapter rebinds the row. Beans without a goods id take a local-file branch with a
 * blank publish time. Beans with an id load the photo from its stored address and show a formatted
 * date. Icons, the location line, the header and the footer divider are set from the bean flags
 * and the row's position in the list.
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
import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;
import com.veltarex.service.ui.views.BaseViewItemTime;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class LandMarkGoodsViewHolder extends LayoutHolder {
    final LandMarkGoodsAdapter adapter;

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

    public LandMarkGoodsViewHolder(LandMarkGoodsAdapter adapter, Context context, int tradeIconRes) {
        super(context);
        this.adapter = adapter;
        photo = (ImageView) findView(R.id.label_goods_photo);
        title = (TextView) findView(R.id.label_goods_title);
        price = (TextView) findView(R.id.label_goods_price);
        publishTime = (BaseViewItemTime) findView(R.id.label_goods_time);
        // The time widget's image is hidden once here, because bind only ever changes its text.
        publishTime.setImageVisible(false);
        location = (TextView) findView(R.id.label_goods_location);

        topHeader = (TextView) findView(R.id.header_text);
        bottomDivider = (TextView) findView(R.id.footer_divider);
        favIcon = (ImageView) findView(R.id.prod_fav);
        cartIcon = (ImageView) findView(R.id.prod_basket);
        tradeIcon = (ImageView) findView(R.id.prod_trade);

        // -1 leaves whatever trade icon the layout declares. Any other value replaces it, and only
        // at construction.
        if (tradeIconRes != -1)
            tradeIcon.setImageResource(tradeIconRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.label_goods_item_wide;
    }

    public void bind(FindLandMarkGoodsListBean.DataBean bean, DisplayImageOptions did, int currPos,
                     int totalCount, boolean showHeader, boolean showDistance) {
        if (bean.goodsid == null) {
            ImageLoader.getInstance().displayImage("file:///" + bean.photo, photo, did);
            AppDialog.setGoodsName(title, bean.goodsname, bean.newlevel, bean.isfree);
            // The price is shown with the literal unit suffix appended.
            price.setText(bean.price + "蟹仔");
            publishTime.setText("");
        } else {
            // The remote image is requested only when bindIfChanged returns true for this goods id
            // and photo view, so rebinding the same goods does not reload its image.
            if (bindIfChanged(bean.goodsid, photo)) {
                ImageLoader.getInstance().displayImage(bean.photo, photo, did);
            }
            AppDialog.setGoodsName(title, bean.goodsname, bean.newlevel, bean.isfree);
            price.setText(bean.price + "蟹仔");
            // The publish time is formatted with the date-only pattern yyyy-MM-dd.
            publishTime.setText(GenericTypeUtils.formatTime(bean.publishtime, null,
                    "yyyy-MM-dd"));
        }

        if (showDistance) {
            // The distance is appended after a bullet only when it is non-empty. For example, a
            // region plus "2km" reads "region • 2km". An empty distance leaves just the region.
            String distance = AppDialog.getDistance(bean.local_lat, bean.local_lng);
            location.setText(AppDialog.formatRegion(bean.local_region, true, true, true)
                    + (GenericTypeUtils.isEmpty(distance) ? "" : " • " + distance));
        } else
            location.setText(AppDialog.formatRegion(bean.local_region, true, true, true));

        favIcon.setVisibility((bean.is_fav) ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility((bean.is_cart) ? View.VISIBLE : View.GONE);
        tradeIcon.setVisibility((bean.is_trade) ? View.VISIBLE : View.GONE);

        // When showHeader is false the header visibility is not touched, so it stays as the layout
        // or an earlier bind left it.
        if (showHeader)
            topHeader.setVisibility((currPos == 0) ? View.VISIBLE : View.GONE);

        // Only the last row shows the divider. With totalCount 5, currPos 4 gives 5 < 5, which is
        // false, so the divider is visible. currPos 3 hides it.
        bottomDivider.setVisibility((currPos + 1 < totalCount) ? View.GONE : View.VISIBLE);
    }
}
