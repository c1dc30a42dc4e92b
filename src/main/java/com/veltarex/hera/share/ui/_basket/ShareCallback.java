/*
 * Reports share actions on the goods detail screen to the user service.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

class ShareCallback implements ShareActionListener {
	private final GoodsDetailActivity activity;

	ShareCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareAction(Context c, String share_type) {
		// The overload without a channel goes to the share score call.
		UPMy.getInstance().score_sharesendscore(c,
				share_type);
	}

	@Override
	public void onShareAction(Context c, String share_type, String channel) {
		// The channel overload records a goods share under the activity's current goodsId.
		UPMy.getInstance().shareinto_add(c,//商品分享记录
				share_type, activity.goodsId, "goods", channel);
	}
}
