/*
 * Passes the publisher-detail reply to GoodsDetailPublishActivity. The result bean, which may be
 * null, goes to onPublishDetailLoaded, and a failure message goes to onDetailFailed.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.hera.share.dr._my.GoodsPublishDetailBean;
import com.veltarex.service.util.GsonCallBack;

class PublishDetailCallback extends GsonCallBack<GoodsPublishDetailBean> {
    final GoodsDetailPublishActivity activity;

    public PublishDetailCallback(GoodsDetailPublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDoSuccess(GoodsPublishDetailBean data) {
        activity.onPublishDetailLoaded(data.result);
    }

    @Override
    public void onFailure(String err) {
        activity.onDetailFailed(err);
    }
}
