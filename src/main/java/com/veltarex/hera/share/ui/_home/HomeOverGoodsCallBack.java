/*
 * Fills the header's over-goods row with the order goods page requested on refresh. A null result
 * or data leaves the row as it was, and nothing here touches loading or error state.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.service.util.GsonCallBack;

class HomeOverGoodsCallBack extends GsonCallBack<GoodsListBean> {

    private final HomeFragment fragment;

    public HomeOverGoodsCallBack(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onDoSuccess(GoodsListBean bean) {
        if (bean.result != null && bean.result.data != null) {
            fragment.headerView.overGoodsAdapter.setItems(bean.result.data);
            fragment.headerView.overGoodsAdapter.notifyDataSetChanged();
        }
    }
}
