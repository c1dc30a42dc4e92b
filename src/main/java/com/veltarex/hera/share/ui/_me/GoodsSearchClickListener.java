/*
 * Opens the goods search screen scoped to the user whose home page is shown. The user is passed as
 * a UserBean built from the activity's userId and the nickname and header in the loaded home info.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;

import com.veltarex.hera.share.ui._home.SearchGoodsPreActivity;
import com.veltarex.service.dr._member.HomeInfoBean;
import com.veltarex.service.dr.bean.UserBean;

class GoodsSearchClickListener implements
        View.OnClickListener {
    final MeHomeGoodsActivity$MyGsonCallBack_H holder;
    final HomeInfoBean                         info;

    GoodsSearchClickListener(MeHomeGoodsActivity$MyGsonCallBack_H holder, HomeInfoBean info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(),
                SearchGoodsPreActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, a search screen already in the task is brought back and
        // the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SearchGoodsPreActivity.USER_KEY,
                new UserBean(holder.activity.userId,
                        info.result.unickname, info.result.header));
        v.getContext().startActivity(intent);
    }
}
