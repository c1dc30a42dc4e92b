/*
 * Handles the server reply to an unfocus request started from a list row's holder. On success it
 * toasts the reason for status "1" or "0", clears isFoucs on the exact data object that was sent,
 * shows the unfocused icon and refreshes the adapter. Failures use the base callback's handling.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark extends GsonCallBack<BaseBean> {
    final SearchLandMarkListAdapter$ViewHolder holder;
    private FindLandMarkListBean.Data data;

    public SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_UnFocusLandMark(SearchLandMarkListAdapter$ViewHolder holder,
            Context activity, FindLandMarkListBean.Data data) {
        super(activity);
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
        data.isFoucs = false;
        holder.focusIcon.setImageResource(R.drawable.find_icon_unfocus);
        // Rebinding all rows from isFoucs keeps the icons right even if this holder now shows a
        // different item than the one unfocused.
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
    }
}
