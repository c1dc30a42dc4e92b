/*
 * Binds one favourite into a list row. Photo, title, price, publish date and location are set only
 * when bindIfChanged returns true for the goods id and the photo view, so those views are not
 * reset when it returns false. The first and last labels and the not-for-sale tag are set on every
 * bind, because they depend on position and can_buy rather than on the goods.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.FavsListBean;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

/**
 * 我的收藏 - 列表项视图
 */
class MeCollectViewHolder extends LayoutHolder {

    final MeCollectAdapter adapter;
    private ImageView photoView = findView(R.id.itemPhoto);
    private TextView titleView = findView(R.id.itemTitle);
    private TextView priceView = findView(R.id.itemPrice);
    private BaseViewItemTime timeView = findView(R.id.itemTime);
    private TextView locationView = findView(R.id.itemLocation);
    private TextView firstLabel;
    private TextView lastLabel;
    private ImageView tagIcon;

    public MeCollectViewHolder(MeCollectAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
        timeView.setImageVisible(false);
        firstLabel = findView(R.id.labelFirst);
        lastLabel = findView(R.id.labelLast);
        tagIcon = findView(R.id.itemTag);
        // The tag image never changes after this; bind only toggles its visibility, showing it
        // when the item cannot be bought.
        tagIcon.setImageResource(R.drawable.bg_no_buy);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inc_item_me_collect;
    }

    public void bind(FavsListBean.DataBean data, DisplayImageOptions imageOptions,
                     int position, int count) {
        if (bindIfChanged(data.goodsid, photoView)) {
            ImageLoader.getInstance().displayImage(data.photo, photoView, imageOptions);
            AppDialog.setGoodsName(titleView, data.goodsname, data.newlevel, data.isfree);
            priceView.setText(data.price + "蟹仔");
            // The publish time is formatted as year-month-day with no time of day.
            timeView.setText(GenericTypeUtils.formatTime(data.publishtime, null,
                    "yyyy-MM-dd"));
            String location = AppDialog.getDistance(data.local_lat, data.local_lng);
            // A bullet and the distance are appended only when AppDialog.getDistance returns a
            // non-empty string; otherwise only the formatted region is shown.
            locationView.setText(AppDialog.formatRegion(data.local_region, true, true, true)
                    + (GenericTypeUtils.isEmpty(location) ? ""
                    : " • " + location));
        }
        firstLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // position + 1 >= count marks the last row; with count 3, only position 2 shows the last
        // label.
        lastLabel.setVisibility(position + 1 >= count ? View.VISIBLE : View.GONE);
        tagIcon.setVisibility(data.can_buy ? View.GONE : View.VISIBLE);
    }

}
