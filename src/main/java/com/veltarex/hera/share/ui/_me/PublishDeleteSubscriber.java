/*
 * On a successful delete event, removes the captured bean from MePublishFragment's adapter items
 * by object rather than by position, then notifies the adapter so the row disappears.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.dr._my.GoodsPublishListBean;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class PublishDeleteSubscriber extends GSubUIscriber {

    final MePublishFragment fragment;
    final GoodsPublishListBean.DataBean bean;

    PublishDeleteSubscriber(MePublishFragment fragment, String eventKey, GoodsPublishListBean.DataBean bean) {
        super(eventKey);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    protected void onSucc(GEvent event) {
        this.fragment.adapter.getItems().remove(bean);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
