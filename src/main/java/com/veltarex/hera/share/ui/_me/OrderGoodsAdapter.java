/*
 * Adapter for the goods inside one order. It reuses OrderGoodsViewHolder instances through each
 * row view's tag and binds every item with one shared set of image options. It also keeps a price
 * total that is recomputed whenever the item list is replaced.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;

import java.util.List;

import g.api.tools.adapter.ListBaseAdapter;

public class OrderGoodsAdapter extends
		ListBaseAdapter<OrderListBean.ItemBean> {

	/**
	 * Sum of item prices from the last setItems call; it stays 0 until that call.
	 */
	private int totalPrice;
	private View.OnClickListener clickListener;
	private DisplayImageOptions imageOptions;

	public OrderGoodsAdapter(Context context) {
		super(context);
		this.imageOptions = AppDialog.getImageOptions();
	}

	/**
	 * Passing a listener makes each holder look up and wire its transmit view; the one-argument
	 * constructor leaves it null.
	 */
	public OrderGoodsAdapter(Context context, View.OnClickListener clickListener) {
		this(context);
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsViewHolder viewHolder;

		View view = convertView;
		if (view == null) {
			viewHolder = new OrderGoodsViewHolder(this, this.context,
					this.clickListener);
			view = viewHolder.getContentView();
			view.setTag(viewHolder);
		} else {
			viewHolder = (OrderGoodsViewHolder) view.getTag();
		}

		viewHolder.bind(getItem(position), this.imageOptions);

		return view;
	}

	@Override
	public void setItems(List<OrderListBean.ItemBean> itemList) {
		super.setItems(itemList);

		// Reset before summing so a replaced list does not add onto the old total; for example,
		// prices 3 and 5 give 8.
		this.totalPrice = 0;

		for (OrderListBean.ItemBean item : itemList)
			this.totalPrice += item.price;
	}

	public int getTotalPrice() {
		return this.totalPrice;
	}
}
