package com.veltarex.hera.share.ui._publish;

import android.content.Context;

import com.veltarex.hera.share.dr._my.GoodsPublishDetailBean;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;

/**
 * Loads the publish details of the goods being edited into an UpdateGoodsFragment.
 */
class UpdateGoodsDetailCallback extends GsonCallBack<GoodsPublishDetailBean> {

    final UpdateGoodsFragment fragment;

    public UpdateGoodsDetailCallback(UpdateGoodsFragment frg, Context con) {
        super(con);
        this.fragment = frg;
    }

    @Override
    public void onStart() {
        super.onStart();

        showLoading(LoadingDialogFragment.newInstance(), fragment.getFragmentManager());

    }

    @Override
    protected void onDoSuccess(GoodsPublishDetailBean bean) {
        dismissLoading();

        if (bean.result != null) {
            // photos must be set before the form is filled; the upload callback diffs the
            // grid against it to find photo ids and deletions.
            this.fragment.photos = bean.result.photos;
            this.fragment.fillForm(bean.result);
        }
    }

}
