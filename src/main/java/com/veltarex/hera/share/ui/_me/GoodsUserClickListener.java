/*
 * Opens the user home screen for the shown user. It passes the loaded profile as "userinfo" and
 * the activity's userId as "USER_ID". FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance in
 * the task and closes the activities above it.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;

import com.veltarex.service.dr._member.HomeInfoBean.ResultBean;

class GoodsUserClickListener implements
        View.OnClickListener {
    final MeHomeGoodsActivity$MyGsonCallBack_H holder;
    final ResultBean                           info;

    GoodsUserClickListener(MeHomeGoodsActivity$MyGsonCallBack_H holder, ResultBean info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MeHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userinfo", info);
        intent.putExtra("USER_ID", holder.activity.userId);
        v.getContext().startActivity(intent);
    }
}
