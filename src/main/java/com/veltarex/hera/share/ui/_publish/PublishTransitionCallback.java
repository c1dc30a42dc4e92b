/*
 * Finish hooks for the publish screen: before finishing, shows the tint overlay if there is one;
 * after finishing, swaps in a no-op enter animation and a right-out exit animation.
 */
package com.veltarex.hera.share.ui._publish;

import android.view.View;

import com.veltarex.hera.share.R;

import g.api.app.AbsBaseActivity;
import g.api.app.FinishListener;

class PublishTransitionCallback implements FinishListener {

	final PublishGoodsFragment fragment;
	final AbsBaseActivity activity;

	PublishTransitionCallback(PublishGoodsFragment frg, AbsBaseActivity act) {
		this.fragment = frg;
		activity = act;
	}

	@Override
	public void beforeFinish() {

		if (fragment.tintHelper != null) {
			fragment.tintHelper.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterFinish() {
		// overridePendingTransition has to follow finish() to apply to this exit.
		activity.overridePendingTransition(R.anim.no_anim,
				R.anim.right_out);

	}

}
