/*
 * On a successful off-shelf event, removes the captured bean from MePublishFragment's adapter and
 * redraws the list. It then opens the goods update screen for that goodsid with true, where the
 * swipe menu's edit path passes false.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.dr._my.GoodsPublishListBean;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class PublishOffShelfSubscriber extends GSubUIscriber {

    final MePublishFragment fragment;
    final GoodsPublishListBean.DataBean bean;

    PublishOffShelfSubscriber(MePublishFragment fragment, String eventKey, GoodsPublishListBean.DataBean bean) {
        super(eventKey);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    protected void onSucc(GEvent event) {
        this.fragment.adapter.getItems().remove(bean);
        this.fragment.adapter.notifyDataSetChanged();
        // 下架成功后被更新谈提示
        MePublishFragment.openUpdateGoods(this.fragment.getActivity(), bean.goodsid, true);
    }
}
