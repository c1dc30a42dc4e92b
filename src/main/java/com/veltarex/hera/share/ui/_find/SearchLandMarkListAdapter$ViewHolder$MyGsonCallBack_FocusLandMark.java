/*
 * Handles the server reply to a focus request started from a list row's holder. On success it
 * toasts the reason for status "1" or "0", sets isFoucs on the exact data object that was sent,
 * shows the focused icon and refreshes the adapter. Failures use the base callback's handling.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_FocusLandMark extends GsonCallBack<BaseBean> {
    final SearchLandMarkListAdapter$ViewHolder holder;
    private FindLandMarkListBean.Data data;

    public SearchLandMarkListAdapter$ViewHolder$MyGsonCallBack_FocusLandMark(SearchLandMarkListAdapter$ViewHolder holder,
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
        data.isFoucs = true;
        holder.focusIcon.setImageResource(R.drawable.find_icon_focus);
        // notifyDataSetChanged rebinds every visible row from isFoucs, which also corrects the
        // icon if this holder has since been reused for another item.
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
    }
}
