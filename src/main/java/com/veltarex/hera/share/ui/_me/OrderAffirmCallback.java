/*
 * Callback for the order_affirm request that runAction sends for action 101 once its confirm
 * dialog is accepted. It puts up a loading dialog on start. On a successful reply it removes that
 * dialog and passes the event it was built with to the listener.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

//更新Order
final class OrderAffirmCallback extends
        GsonCallBack<JsonElementBean> {

    final FragmentManager fragmentManager;
    final OrderActionListener listener;
    final OrderActionEvent event;

    OrderAffirmCallback(Context context, FragmentManager fragmentManager,
                        OrderActionListener listener, OrderActionEvent event) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.event = event;
    }


    @Override
    public void onStart() {
        super.onStart();
        showLoading(LoadingDialogFragment.newInstance(), fragmentManager);
    }

    /**
     * Nothing is read from the reply body; success alone triggers the listener, if there is one.
     */
    @Override
    protected void onDoSuccess(JsonElementBean data) {
        dismissLoading();
        if (listener != null) {
            listener.onOrderAction(event);
        }
    }
}
