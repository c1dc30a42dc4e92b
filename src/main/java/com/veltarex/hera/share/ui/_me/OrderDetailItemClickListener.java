/*
 * Handles taps in OrderDetailActivity's more menu by matching the tapped option's label. The "投诉"
 * label opens OrderSubComplainFragment inside a FragmentShellActivity with the order id. The
 * "联系TA" label starts a chat with the counterpart, whose details travel in the option's extras.
 * Both actions first require ServiceUtil.ensureLoggedIn to return true, and any other label does
 * nothing.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.FragmentShellActivity;

class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {

    final OrderDetailActivity activity;

    OrderDetailItemClickListener(OrderDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final OptionItem menuItem = activity.moreMenu.getOption(position);
        if ("投诉".equals(menuItem.getLabel())) {
            if (ServiceUtil.ensureLoggedIn(parent.getContext())) {
                Bundle extras = new Bundle();
                extras.putString("ORDER_ID", activity.orderId);

                // A null intent from createIntent is skipped rather than started.
                Intent intent = FragmentShellActivity.createIntent(parent.getContext(), OrderSubComplainFragment.class, extras);
                if (null != intent) {
                    activity.startActivity(intent);
                }
            }
        } else if ("联系TA".equals(menuItem.getLabel())) {
            if (ServiceUtil.ensureLoggedIn(parent.getContext())) {
                Bundle extras = menuItem.getExtras();
                if (null != extras) {
                    String uid = extras.getString("uid");
                    String uname = extras.getString("unickname");
                    String uavatar = extras.getString("uheader");
                    // All three extras must be present; if any one is missing, the tap silently
                    // does nothing.
                    if (null != uid && null != uname && null != uavatar) {
                        // The chat is tagged by order side: SEND orders use the sale tag, and
                        // every other order type uses the buy tag.
                        String shareTag = OrderFragment.OrderType.SEND == activity.orderType ? "share_order_sale" : "share_order_buy";
                        AppDialog.startChat(parent.getContext(), uid, uname, uavatar, shareTag, null, activity.orderId);
                    }
                }
            }

        }
    }
}
