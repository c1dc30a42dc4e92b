/*
 * Loads the list of report types for GoodsTipoffFragment, showing a loading dialog while the
 * request runs and then handing the result to the fragment's adapter.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.TipoffBean;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;

class TipoffTypeCallback extends GsonCallBack<TipoffBean> {
    final GoodsTipoffFragment fragment;

    TipoffTypeCallback(GoodsTipoffFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstance(), fragment.getFragmentManager());
    }

    @Override
    protected void onDoSuccess(TipoffBean data) {
        dismissLoading();
        // A null result leaves the list untouched; otherwise the items are set on the adapter and
        // the list is redrawn.
        if (data.result != null) {
            fragment.adapter.setItems(data.result);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
