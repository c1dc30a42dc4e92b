/*
 * Handles the reply to a follow request sent from the activity's list. A successful reply marks
 * the row at the stored position as followed and redraws the list; a failure only shows its
 * message and leaves the flag as it was.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyInterestCircleActivity$MyGsonCallBack_FocusSharingCircle extends GsonCallBack<BaseBean> {
	final MyInterestCircleActivity activity;
    private int position;

    public MyInterestCircleActivity$MyGsonCallBack_FocusSharingCircle(MyInterestCircleActivity activity, Context context, int pos) {
        super(context);
		this.activity=activity;
        this.position = pos;
    }

    @Override
    protected void onDoSuccess(BaseBean bean) {

        // Only status "1" or "0" shows the server's reason, but the row is marked followed for any
        // status in a successful reply.
        if ("1".equals(bean.status)) {
            GenericTypeUtils.showToast(activity, bean.reason);
        } else if ("0".equals(bean.status)) {
            GenericTypeUtils.showToast(activity, bean.reason);
        }
        activity.interestList.get(position).isFoucs = true;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        GenericTypeUtils.showToast(activity, message);
    }
}
