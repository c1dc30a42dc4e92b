/*
 * Share listener tied to one order action event: the two-argument callback asks UPMy to award
 * score for the share type, and the three-argument one records the result against the event's
 * order id under the "order" kind.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

final class OrderShareCallback implements ShareActionListener {

    final OrderActionEvent callback;

    OrderShareCallback(OrderActionEvent callback) {

        this.callback = callback;
    }

    @Override
    public void onShareAction(Context context, String type) {

        // 送积分
        UPMy.getInstance().score_sharesendscore(context, type);
    }

    @Override
    public void onShareAction(Context context, String type, String result) {

        UPMy.getInstance().shareinto_add(context, type,
                callback.orderBean.orderid, "order", result);
    }
}
