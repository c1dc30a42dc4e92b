/*
 * Click handler that opens the express view through AppDialog.openExpress. It uses the clicked
 * view's context and passes the two strings captured at construction through unchanged.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import com.veltarex.hera.share.common.AppDialog;

class OrderDetailContactClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final String uid;
    final String nickname;

    OrderDetailContactClickListener(OrderDetailActivity activity, String uid, String nickname) {

        this.activity = activity;
        this.uid = uid;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View v) {

        // showLogistics hands the express code and number in as uid and nickname.
        AppDialog.openExpress(v.getContext(), uid, nickname);
    }
}
