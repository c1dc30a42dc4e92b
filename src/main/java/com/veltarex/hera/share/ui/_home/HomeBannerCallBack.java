/*
 * Passes a non-empty banner list from the banner response to the fragment's header, which rebuilds
 * its pager; a null or empty list keeps the banners already shown.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.hera.share.dr._home.BannerListBean;
import com.veltarex.service.util.GsonCallBack;

class HomeBannerCallBack extends GsonCallBack<BannerListBean> {

    private final HomeFragment fragment;

    public HomeBannerCallBack(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onDoSuccess(BannerListBean model) {
        if (model.result != null && model.result.size() != 0) {
            fragment.headerView.setHeaderDatas(model.result);
        }
    }
}
