/*
 * Callback for the goods-detail request made by MessageHeaderBar. On success it passes the parsed
 * DetailBean to showGoodsDetail, which fills and reveals the bar.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;

import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.service.util.GsonCallBack;

class MessageHeaderBar$GoodsDetailCallBack extends GsonCallBack<DetailBean> {
	
	final MessageHeaderBar headerBar;
	
	MessageHeaderBar$GoodsDetailCallBack(MessageHeaderBar headerBar,
			Context context) {
		super(context);
		this.headerBar = headerBar;
	}

	@Override
	protected void onDoSuccess(DetailBean res) {
		headerBar.showGoodsDetail(res);
	}
}
