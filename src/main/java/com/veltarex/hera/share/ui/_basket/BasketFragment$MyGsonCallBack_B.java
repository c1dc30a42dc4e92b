/*
 * Callback for the cart-list request that fills BasketFragment's adapter and refresh layout. A
 * null or empty result shows the empty state, and any other result is shown as content. In both
 * cases the cart summary is updated, the loading dialog is dismissed and the refresh is completed.
 * On failure the list is cleared and a refresh error is shown.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.hera.share.dr._my.CartListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

class BasketFragment$MyGsonCallBack_B extends GsonCallBack<CartListBean> {

    final BasketFragment fragment;
    private boolean isFromPTR;

    public BasketFragment$MyGsonCallBack_B(BasketFragment fragment, Context context, boolean isFromPTR) {
        super(context);
        this.fragment = fragment;
        this.isFromPTR = isFromPTR;
    }

    @Override
    protected void onDoSuccess(CartListBean cartListBean) {
        if (cartListBean.result == null || cartListBean.result.size() == 0) {
            fragment.adapter.setResults(null);
            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
        } else {
            fragment.adapter.setResults(cartListBean.result);
            fragment.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        }

        // This runs after setResults so the title count and the bottom bars reflect the new list.
        fragment.updateCartSummary();
        dismissLoading();
        fragment.refreshLayout.refreshComplete();
    }

    @Override
    public void onFailure(String errMsg) {
        // Clearing the adapter makes updateCartSummary see zero goods, which hides both bottom
        // bars and sets the title count to 0.
        fragment.adapter.setResults(null);
        fragment.updateCartSummary();
        AppDialog.showRefreshError(fragment.refreshLayout, errMsg, "");
    }
}
