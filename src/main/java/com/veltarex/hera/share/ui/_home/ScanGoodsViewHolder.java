/*
 * Holder for one scan goods card: keeps the photo, name and price views and draws them in onBind.
 * A click opens the goods detail screen in SCAN mode with the item's goods id. isClickable returns
 * true, so every card accepts clicks.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ClickableViewHolder;

public class ScanGoodsViewHolder extends ClickableViewHolder<ListBean.DataBean> {

    private DisplayImageOptions imageOptions;

    private LinearLayout container;
    private ImageView photo;
    private TextView name;
    private TextView price;

    public ScanGoodsViewHolder(View itemView, DisplayImageOptions imageOptions) {
        super(itemView);
        this.imageOptions = imageOptions;
        container = (LinearLayout) itemView.findViewById(R.id.container);
        photo = (ImageView) itemView.findViewById(R.id.goods_photo);
        name = (TextView) itemView.findViewById(R.id.name);
        price = (TextView) itemView.findViewById(R.id.goods_price);
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void onItemClick(View view, ListBean.DataBean dataBean) {
        AppDialog.openGoodsDetail(view.getContext(), GoodsDetailActivity.GoodsDetailType.SCAN, dataBean.goodsid);
    }

    @Override
    protected void onBind(ListBean.DataBean dataBean) {
        // Photo and name are read from the holder's data field, while the price comes from the
        // dataBean argument. The price gets the same fixed suffix as the other goods rows.
        ImageLoader.getInstance().displayImage(data.photo, photo, imageOptions);
        name.setText(data.goodsname);
        price.setText(dataBean.price + "蟹仔");
    }
}
