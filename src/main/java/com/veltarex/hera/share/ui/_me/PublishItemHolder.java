/*
 * View holder for one row of the publish list, inflating me_publish_item and binding either a
 * local draft or published goods. Drafts are marked by a null goodsid: they load their photo from
 * a local file path and show no publish time. Published goods load a remote photo only when
 * bindIfChanged returns true for the goods id, and they show the publish date. Both branches fill
 * name, price and region the same way, then set the dividers from the row position.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.GoodsPublishListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class PublishItemHolder extends LayoutHolder {

    final PublishAdapter outer;

    /**
     * These initializers run right after super(context) in the constructor, before the rest of its
     * body.
     */
    private ImageView imageView = (ImageView) findView(R.id.goodsImage);

    private TextView nameText = (TextView) findView(R.id.nameText);
    private TextView priceText = (TextView) findView(R.id.priceText);
    private BaseViewItemTime timeView = (BaseViewItemTime) findView(R.id.timeView);
    private TextView regionText = (TextView) findView(R.id.regionText);

    private TextView topDivider;
    private TextView bottomDivider;

    public PublishItemHolder(PublishAdapter adapter, Context context) {
        super(context);
        this.outer = adapter;
        timeView.setImageVisible(false);

        topDivider = (TextView) findView(R.id.topDivider);
        bottomDivider = (TextView) findView(R.id.bottomDivider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_publish_item;
    }

    public void bind(GoodsPublishListBean.DataBean bean, DisplayImageOptions imageOptions,
                     int position, int count) {
        // 草稿与宝贝合并
        if (bean.goodsid == null) { // 草稿
            // The draft photo is a local path, so it is prefixed to form a file URI for the image
            // loader.
            ImageLoader.getInstance().displayImage("file:///" + bean.photo, imageView, imageOptions);

            AppDialog.setGoodsName(nameText, bean.goodsname, bean.newlevel, bean.isfree);
            priceText.setText(bean.price + "蟹仔");
            timeView.setText("");
            regionText.setText(AppDialog.formatRegion(bean.local_region, true, true, true));
        } else {
            if (bindIfChanged(bean.goodsid, imageView)) {
                ImageLoader.getInstance().displayImage(bean.photo, imageView, imageOptions);
            }

            AppDialog.setGoodsName(nameText, bean.goodsname, bean.newlevel, bean.isfree);
            priceText.setText(bean.price + "蟹仔");
            timeView.setText(GenericTypeUtils.formatTime(bean.publishtime, null, "yyyy-MM-dd"));
            regionText.setText(AppDialog.formatRegion(bean.local_region, true, true, true));
        }

        topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Only the last row shows the bottom divider: with count 5, position 4 gives 5 < 5, which
        // is false, so the divider is visible.
        bottomDivider.setVisibility(position + 1 < count ? View.GONE : View.VISIBLE);
    }
}
