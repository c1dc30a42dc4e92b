/*
 * Carries one order action to its subscribers: an int code, the list's order state, the order
 * bean, and a new empty Bundle for extra arguments.
 */
package com.veltarex.hera.share.ui._me;

import android.os.Bundle;

import com.veltarex.hera.share.dr._my.OrderListBean;

public class OrderActionEvent {
	/**
	 * OrderListAdapter fills this with the packed action code from a button tag, not with a row
	 * index.
	 */
	public int position;
	public OrderFragment.OrderStateType orderState;
	public OrderListBean.DataBean orderBean;
	public Bundle extras;

	public OrderActionEvent(int position, OrderFragment.OrderStateType orderState,
			OrderListBean.DataBean orderBean) {
		this.position = position;
		this.orderState = orderState;
		this.orderBean = orderBean;
		this.extras = new Bundle();
	}
}
