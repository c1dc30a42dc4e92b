/*
 * Shows goods in a recycler grid with a given column count, each cell a GoodsListItemView. The
 * base adapter asks createItemHolder for cells with a minimum height and calls bindItem with the
 * wrapped goods entry. It reports taps through onItemClick, which opens the goods detail screen in
 * scan mode.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity.GoodsDetailType;

import g.api.tools.adapter.CommonRecyclerAdapter;
import g.api.views.recycler.ItemHolder;
import g.api.views.recycler.item.ItemData;

public class GoodsListAdapter2 extends CommonRecyclerAdapter<ListBean.DataBean,GoodsListItemView> {
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();

    public GoodsListAdapter2(Context context,int columns) {
        super(context,columns);
    }

    @Override
    protected ItemHolder<GoodsListItemView> createItemHolder(int minimumHeight) {
        GoodsListItemView resultItem = new GoodsListItemView(getContext());
        View contentView = resultItem.getContentView();
        // Applies the minimum height that the base adapter passes in, so every cell is at least
        // that tall.
        contentView.setMinimumHeight(minimumHeight);
        return new ItemHolder<GoodsListItemView>(contentView, resultItem);
    }

    @Override
    protected void bindItem(ItemData<ListBean.DataBean> data, GoodsListItemView v) {
        v.bind(data.getData(),imageOptions);
    }

    @Override
    public int getItemSpace() {
        // getDimension returns pixels as a float, and the cast drops the fraction; for example,
        // 7.5 becomes 7.
        return (int) getContext().getResources().getDimension(R.dimen.goods_item_space);
    }

    @Override
    protected void onItemClick(ListBean.DataBean listBean) {
        AppDialog.openGoodsDetail(getContext(), GoodsDetailType.SCAN,listBean.goodsid);
    }
}
