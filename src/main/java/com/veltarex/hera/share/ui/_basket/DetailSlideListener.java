/*
 * Maps the header scroll alpha onto the detail screen's title bars and overlay icons in two
 * stages.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;

class DetailSlideListener extends ListHeaderAlphaHelper {
	private final GoodsDetailActivity activity;

	DetailSlideListener(GoodsDetailActivity activity, View v, int centerSlideHeight) {
		super(v, centerSlideHeight);
		this.activity = activity;
	}

	@Override
	public void setViewAlpha(View t, float alpha) {
		// The title layout fades in over the first half of the range and the other views over the
		// second half. For example, alpha 0.25 gives 0.5 and 0, and alpha 0.75 gives 1 and 0.5.
		float alpha1 = Math.min(1.0f, alpha*2);
		float alpha2 = Math.max(0.0f, (alpha-0.5f)*2);
		activity.titleLayout.setAlpha(alpha1);
		activity.titleText.setAlpha(alpha2);
		activity.bottomLayout.setAlpha(alpha2);
		activity.topTitleText.setAlpha(alpha2);
		// past the halfway point the sticky overlay and its icons are hidden
		if(alpha1 == 1.0f){
			activity.stickyLayout.setVisibility(View.GONE);
			activity.shareIcon.setVisibility(View.GONE);
			activity.backIcon.setVisibility(View.GONE);
		}else{
			activity.stickyLayout.setVisibility(View.VISIBLE);
			// The back icon on the overlay follows the activity's enabled flag, while the share
			// icon is always shown here.
			if(activity.enabled)
				activity.backIcon.setVisibility(View.VISIBLE);
			else
				activity.backIcon.setVisibility(View.GONE);
			activity.shareIcon.setVisibility(View.VISIBLE);
		}
	}
}
