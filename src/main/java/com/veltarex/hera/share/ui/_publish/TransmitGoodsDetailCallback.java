/*
 * Loads the source goods for TransmitGoodsFragment: shows a loading dialog when the request starts
 * and, on success, dismisses it and fills the form from the result.
 */
package com.veltarex.hera.share.ui._publish;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;

class TransmitGoodsDetailCallback extends GsonCallBack<DetailBean> {

    final TransmitGoodsFragment fragment;

    public TransmitGoodsDetailCallback(TransmitGoodsFragment frg, Context con) {
        super(con);
        this.fragment = frg;
    }

    @Override
    public void onStart() {
        super.onStart();

        showLoading(LoadingDialogFragment.newInstance(), fragment.getFragmentManager());
    }

    @Override
    protected void onDoSuccess(DetailBean bean) {
        dismissLoading();

        if (bean.result != null) {
            // The region is cleared before filling, so the form does not take the source goods'
            // region; a null result leaves the form unfilled.
            bean.result.local_region = null;
            this.fragment.fillForm(bean.result);
        }
    }

}
