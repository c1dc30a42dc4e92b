/*
 * Network callback for the buyer's order detail: a successful parsed OrderDetailBean goes to the
 * header bar's showOrderDetail, and any other outcome is left to GsonCallBack.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;

import com.veltarex.hera.share.dr._my.OrderDetailBean;
import com.veltarex.service.util.GsonCallBack;

/**
 * Buyer order detail callback; a successful response is passed to showOrderDetail.
 */
class MessageHeaderBar$BuyerOrderCallBack extends GsonCallBack<OrderDetailBean> {
	
	final MessageHeaderBar headerBar;
	
	MessageHeaderBar$BuyerOrderCallBack(MessageHeaderBar headerBar,
			Context context) {
		// The context goes to GsonCallBack; only the header bar is kept here.
		super(context);
		this.headerBar = headerBar;
	}
	
	@Override
	protected void onDoSuccess(OrderDetailBean res) {
		headerBar.showOrderDetail(res);
	}
}
