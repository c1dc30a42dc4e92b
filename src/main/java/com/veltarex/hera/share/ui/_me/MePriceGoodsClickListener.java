/*
 * Click handler that opens the goods detail screen in OVER mode for one deal goods bean, using the
 * overlay's activity as context and the bean's goodsid captured at construction.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import com.veltarex.hera.share.dr._goods.DealGoodsListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.common.AppDialog;

class MePriceGoodsClickListener implements View.OnClickListener {

    final GoodsMarkerOverlay owner;
    final DealGoodsListBean.DataBean goods;

    MePriceGoodsClickListener(GoodsMarkerOverlay owner, DealGoodsListBean.DataBean bean) {

        this.owner = owner;
        this.goods = bean;
    }

    @Override
    public void onClick(View v) {
        AppDialog.openGoodsDetail(owner.activity, GoodsDetailActivity.GoodsDetailType.OVER, goods.goodsid);
    }
}
