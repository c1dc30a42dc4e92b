/*
 * Handles the reply to an unfollow request started from a list row's holder. For status "1" or "0"
 * it shows the server's reason as a toast. It then clears the followed flag on the row's data
 * object and switches the holder's icon back to the unfollowed image. The adapter is not notified;
 * the flag is read on the next bind. Failures go to the base callback.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark extends
	GsonCallBack<BaseBean> {

    final MyLandMarkListAdapter$ViewHolder holder;
    private FindLandMarkListBean.Data data;

    public MyLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark(MyLandMarkListAdapter$ViewHolder holder,
                                                    Context context,
                                                    FindLandMarkListBean.Data data) {
        super(context);
        this.holder = holder;
        this.data = data;
    }

    @Override
    protected void onDoSuccess(BaseBean t) {
        if ("1".equals(t.status)) {
            GenericTypeUtils.showToast(holder.adapter.activity, t.reason);
        } else if ("0".equals(t.status)) {
            GenericTypeUtils.showToast(holder.adapter.activity, t.reason);
        }
        // The flag is cleared whatever status came back.
        data.isFoucs = false;
        holder.focusIcon
                .setImageResource(R.drawable.icon_focus);
    }

    @Override
    public void onFailure(String reason) {
        super.onFailure(reason);
    }
}
