/*
 * Takes the text entered for a comment and posts it for the activity's current goods, optionally
 * as a reply to an existing comment; the server reply goes to the activity's MyGsonCallBack_AC.
 */
package com.veltarex.hera.share.ui._basket;

import com.veltarex.hera.share.dr._goods.CommentListBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.ui.views.OnKeyValueListener;

import g.api.tools.GenericTypeUtils;

class CommentSubmitListener implements OnKeyValueListener {
    final GoodsDetailActivity activity;

    CommentSubmitListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyValue(final String comment, final Object o) {
        // Text shorter than two characters is rejected with a toast, and nothing is sent.
        if (comment.length() < 2) {
            GenericTypeUtils.showToast(this.activity, "评论内容至少2个字");
            return;
        }
        CommentListBean.DataBean dataBean = null;
        if (o instanceof CommentListBean.DataBean) {
            dataBean = (CommentListBean.DataBean) o;
        }
        // With no DataBean the parent id is null; otherwise the bean's id is sent as a string, so
        // id 15 becomes "15".
        UPGoods.getInstance().commentadd(this.activity, this.activity.goodsId, comment,
                (dataBean == null) ? null : (dataBean.id + ""), new GoodsDetailActivity.MyGsonCallBack_AC(this.activity, this.activity));
    }
}
