/*
 * Row view for the goods-over list. bind fills photo, name, price, publish date and region only
 * when bindIfChanged reports a change for the goods id and photo view. The first-row label and the
 * last-row hint are set on every bind, because a recycled row can show the same item at a new
 * position.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class GoodsOverItemView extends LayoutHolder {

    final GoodsOverListAdapter adapter;

    private ImageView photo = (ImageView) findView(R.id.photo);
    private TextView name = (TextView) findView(R.id.name);
    private TextView price = (TextView) findView(R.id.price);
    private BaseViewItemTime timeView = (BaseViewItemTime) findView(R.id.time_area);
    private TextView location = (TextView) findView(R.id.location);
    private TextView firstItemLabel;
    private TextView lastItemHint;

    public GoodsOverItemView(GoodsOverListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
        // Hidden once at construction; bind never changes it.
        timeView.setImageVisible(false);
        firstItemLabel = (TextView) findView(R.id.new_label);
        lastItemHint = (TextView) findView(R.id.item_hint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_goods_over;
    }

    public void bind(GoodsListBean.DataBean data, DisplayImageOptions options, int position, int count) {
        if (bindIfChanged(data.goodsid, photo)) {
            ImageLoader.getInstance().displayImage(data.photo, photo, options);
            AppDialog.setGoodsName(name, data.goodsname, data.newlevel, data.isfree);
            // The raw price number gets a fixed suffix appended, so a price of 35 becomes "35蟹仔".
            price.setText(data.price + "蟹仔");

            timeView.setText(GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd"));
            location.setText(AppDialog.formatRegion(data.local_region, true, false, true));
        }
        firstItemLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // With count 5, positions 0 to 3 hide the hint and position 4 shows it. A one-item list
        // shows both the first label and the hint on its only row.
        lastItemHint.setVisibility(position + 1 < count ? View.GONE : View.VISIBLE);
    }
}
