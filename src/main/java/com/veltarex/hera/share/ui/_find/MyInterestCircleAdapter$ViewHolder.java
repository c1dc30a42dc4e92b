/*
 * Holds the views of one row and binds an interest item to them: the item's name, and an icon
 * chosen by its followed flag. A tap on the follow area goes to a listener built with this holder
 * and the item. toggleFocus sends the follow or unfollow request, and its callback updates that
 * same item and this holder's icon.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.InterestListBean;
import com.veltarex.hera.share.dr._find.UPSharingCircle;

import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.SafeJsonObject;

class MyInterestCircleAdapter$ViewHolder extends LayoutHolder {

	final MyInterestCircleAdapter adapter;
	private TextView titleView;
	private RelativeLayout focusLayout;
	ImageView focusIcon;

	public MyInterestCircleAdapter$ViewHolder(MyInterestCircleAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		titleView = (TextView) findView(R.id.title);
		focusLayout = (RelativeLayout) findView(R.id.focus_layout);
		focusIcon = (ImageView) findView(R.id.focus_imgView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adapter_myinterest_circle_imglist;
	}

	public void bindData(final InterestListBean.Data data, DisplayImageOptions imageOptions, int position, int
			all) {
		// A null item returns early, so the views keep whatever an earlier bind put there.
		if (data == null) {
			return;
		}
		titleView.setText(data.getInterestname());
		if (data.isFoucs) {
			//取消关注
			focusIcon.setImageResource(R.drawable.cancelicon);
		} else {
			//关注
			focusIcon.setImageResource(R.drawable.followicon);
		}

		// Each bind attaches a new listener, so it carries the item shown now, not one from an
		// earlier use of this recycled holder.
		focusLayout.setOnClickListener(new MyInterestCircleFollowListener(this, data));

	}


	public void toggleFocus(InterestListBean.Data data) {
		SafeJsonObject jsonObject = new SafeJsonObject();
		jsonObject.put("interestid", data.getInterestid());
		// Requests go through adapter.activity, which serves as the context for both the request
		// and its callback.
		if (data.isFoucs) {
			//取消关注
			UPSharingCircle.getInstance().doUnFocusSharingCircle(adapter.activity, jsonObject, new MyInterestCircleAdapter$ViewHolder$MyGsonCallBack_UnFocusSharingCircle(this, adapter.activity, data));
		} else {
			//关注
			UPSharingCircle.getInstance().doFocusSharingCircle(adapter.activity, jsonObject, new MyInterestCircleAdapter$ViewHolder$MyGsonCallBack_FocusSharingCircle(this, adapter.activity, data));
		}
	}

}
