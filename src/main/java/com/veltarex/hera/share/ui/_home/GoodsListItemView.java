/*
 * Holds one goods cell with a picture, a name and a price. The constructor sizes the picture from
 * the screen width once. bind refreshes all three views only when bindIfChanged accepts the goods
 * id.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.ListBean;

import g.api.tools.adapter.LayoutHolder;

public class GoodsListItemView extends LayoutHolder {
    private ImageView imageView;
    private TextView nameView,priceView;
    public GoodsListItemView(Context context) {
        super(context);
        imageView = (ImageView) findView(R.id.iv_goods);
        nameView = (TextView) findView(R.id.tv_goods_name);
        priceView = (TextView) findView(R.id.tv_price);

        // For the height set below, a 1080 px screen with 10 px dividers gives (1080 - 30) * 0.6 =
        // 630 px.
        LinearLayout.LayoutParams lp =  (LinearLayout.LayoutParams)imageView.getLayoutParams() ;
        //height = (screen width - 3 dividers) * 0.6
        lp.height = (int) ((context.getResources().getDisplayMetrics().widthPixels-3* context.getResources().getDimension(R.dimen.list_divide_size))*0.6f);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.v_goods;
    }
    public void bind(ListBean.DataBean goodsBean,DisplayImageOptions imageOptions){
        if (bindIfChanged(goodsBean.goodsid,imageView )){
            ImageLoader.getInstance().displayImage(goodsBean.photo , imageView, imageOptions);
            nameView.setText(goodsBean.goodsname);
            // The price is shown with a fixed unit suffix appended.
            priceView.setText(goodsBean.price+"蟹仔");
        }
    }
}
