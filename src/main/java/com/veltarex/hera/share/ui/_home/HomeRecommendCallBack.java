/*
 * Fills the header's recommend row with the free goods page (isfree true) requested on refresh. A
 * null result or data keeps the row's earlier items, and nothing here touches paging or refresh
 * state.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.service.util.GsonCallBack;

class HomeRecommendCallBack extends GsonCallBack<ListBean> {

    private final HomeFragment fragment;

    public HomeRecommendCallBack(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onDoSuccess(ListBean bean) {
        if (bean.result != null && bean.result.data != null) {
            fragment.headerView.recommendAdapter.setItems(bean.result.data);
            fragment.headerView.recommendAdapter.notifyDataSetChanged();
        }
    }
}
