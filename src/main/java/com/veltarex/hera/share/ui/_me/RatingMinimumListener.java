/*
 * Rating bar listener that keeps the rating at 1 or more: any value below 1, whether from the user
 * or from code, is reset to 1.
 */
package com.veltarex.hera.share.ui._me;

import android.widget.RatingBar;

class RatingMinimumListener implements RatingBar.OnRatingBarChangeListener {

	final OrderSubCommentFragment fragment;

	RatingMinimumListener(OrderSubCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if (rating < 1.0F)
			ratingBar.setRating(1.0F);
	}
}
