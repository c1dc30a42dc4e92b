/*
 * Holds the views of one goods row and fills them from an order item. The constructor looks up the
 * views once, hides the tag and extra views, and sets up the transmit view only when a click
 * listener is supplied. bind copies the photo, name, price, publish date and region. On every call
 * it also updates the transmit view's tag and visibility.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.service.ui.views.BaseViewItemTime;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class OrderGoodsViewHolder extends LayoutHolder {

	final OrderGoodsAdapter parentAdapter;

	private ImageView photoView;
	private TextView nameView;
	private TextView priceView;
	private BaseViewItemTime timeView;
	private TextView regionView;
	private TextView tagView;
	private TextView extraView;
	private TextView transmitView;

	public OrderGoodsViewHolder(OrderGoodsAdapter parentAdapter,
			Context context, View.OnClickListener clickListener) {

		super(context);
		this.parentAdapter = parentAdapter;

		this.photoView = ((ImageView) findView(R.id.rv_orderfrag_goods_item__imgPhoto));

		this.nameView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtName));
		this.priceView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtPrice));
		this.timeView = ((BaseViewItemTime) findView(R.id.rv_orderfrag_goods_item__txtTime));
		// Hides the image part of the time view so only the date text shows.
		this.timeView.setImageVisible(false);

		this.regionView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtRegion));
		this.tagView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtSummary));
		this.extraView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtExtra));
		this.tagView.setVisibility(View.GONE);
		this.extraView.setVisibility(View.GONE);
		// Without a listener transmitView stays null, and bind checks for that before touching it.
		if (clickListener != null) {
			this.transmitView = ((TextView) findView(R.id.rv_orderfrag_goods_item__txtTransmit));
			this.transmitView.setTextColor(GenericTypeUtils
					.createColorStateList(0xFF09BB07, 0xFF808080, 0xFF808080,
							-16139513));

			this.transmitView.setOnClickListener(clickListener);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.rv_cell2_orderfrag_goods_item;
	}

	public void bind(OrderListBean.ItemBean orderItemBean,  DisplayImageOptions imageOptions) {
		// These fields are rebound only when bindIfChanged returns true for the goods id keyed on
		// the photo view. A recycled row showing the same goods therefore skips the image load and
		// text updates.
		if (bindIfChanged(orderItemBean.goodsid, this.photoView)) {
			ImageLoader.getInstance().displayImage(orderItemBean.photo,
					this.photoView, imageOptions);
			AppDialog.setGoodsName(this.nameView,
					orderItemBean.goodsname,
					orderItemBean.newlevel,
					orderItemBean.isfree);

			this.priceView.setText(orderItemBean.price + "蟹仔");
			// The publish time is formatted as a year-month-day date string.
			this.timeView.setText(GenericTypeUtils.formatTime(orderItemBean.publishtime,
					null, "yyyy-MM-dd"));

			this.regionView.setText(AppDialog.formatRegion(orderItemBean.local_region, true,
					true, true));
		}

		// Tag and visibility are set outside the change check, so the goods id read on click
		// always matches the current item. can_transmit picks VISIBLE (0) or GONE (8).
		if (this.transmitView != null) {
			this.transmitView.setTag(orderItemBean.goodsid);
			this.transmitView
					.setVisibility(orderItemBean.can_transmit ? 0 : 8);
		}
	}
}
