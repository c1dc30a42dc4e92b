/*
 * Handles the server's reply to deleting one favourite. A loading dialog is shown when the request
 * starts. On success, the first adapter row whose goodsid equals the deleted one is removed from
 * the fragment's list, and the list is redrawn before the dialog is dismissed.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.hera.share.dr._my.FavsListBean;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import java.util.List;

class MeCollectDeleteCallback extends GsonCallBack<JsonElementBean> {

    final MeCollectFragment fragment;
    private String goodsid;

    public MeCollectDeleteCallback(MeCollectFragment fragment, Context ctx, String goodsid) {
        super(ctx);
        this.fragment = fragment;
        this.goodsid = goodsid;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstance(), fragment.getFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean res) {
        List<FavsListBean.DataBean> items = fragment.adapter.getData();
        // The loop stops at the first match. Carrying on through a for-each after removing from a
        // standard List would throw ConcurrentModificationException.
        FAVORITE: for(FavsListBean.DataBean item : items) {
            if(item.goodsid.equals(goodsid)) {
                items.remove(item);
                fragment.adapter.notifyDataSetChanged();
                break FAVORITE;
            }
        }
        dismissLoading();
    }

}
