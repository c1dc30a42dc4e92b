/*
 * Handles the reply to an unfollow request made from a list row. It keeps the item object rather
 * than an index. A success clears that item's followed flag and switches this holder's icon back
 * to the follow image directly, without notifying the adapter; a failure only shows its message.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.InterestListBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyInterestCircleAdapter$ViewHolder$MyGsonCallBack_UnFocusSharingCircle extends GsonCallBack<BaseBean> {
	final MyInterestCircleAdapter$ViewHolder holder;
	private InterestListBean.Data data;

	public MyInterestCircleAdapter$ViewHolder$MyGsonCallBack_UnFocusSharingCircle(MyInterestCircleAdapter$ViewHolder holder, Context context, InterestListBean.Data data) {
		super(context);
		this.holder = holder;
		this.data = data;
	}

	@Override
	protected void onDoSuccess(BaseBean bean) {

		// Only status "1" or "0" shows a toast, but the flag is cleared for any status in a
		// successful reply.
		if ("1".equals(bean.status)) {
			GenericTypeUtils.showToast(holder.adapter.activity, bean.reason);
		} else if ("0".equals(bean.status)) {
			GenericTypeUtils.showToast(holder.adapter.activity, bean.reason);
		}
		data.isFoucs = false;
		holder.focusIcon.setImageResource(R.drawable.followicon);
	}

	@Override
	public void onFailure(String message) {
		GenericTypeUtils.showToast(holder.adapter.activity, message);
	}
}
