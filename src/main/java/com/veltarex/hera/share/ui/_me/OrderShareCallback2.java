/*
 * Share callback tied to one order action event. A plain share reports the share key for scoring.
 * A share with a medium records the share with the event's order id, the type "order" and the
 * medium, through UPMy.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

final class OrderShareCallback2 implements ShareActionListener {

	@Override
	public void onShareAction(Context context, String shareKey) {
		UPMy.getInstance().score_sharesendscore(context, shareKey);
	}

	@Override
	public void onShareAction(Context context, String shareKey, String medium) {
		UPMy.getInstance().shareinto_add(context, shareKey,
				this.shareCallbackTarget.orderBean.orderid, "order", medium);
	}

	/**
	 * Supplies the order id for the medium-specific report, so its orderBean must be non-null by
	 * then.
	 */
	final OrderActionEvent shareCallbackTarget;

	OrderShareCallback2(OrderActionEvent shareCallbackTarget) {
		this.shareCallbackTarget = shareCallbackTarget;
	}
}
