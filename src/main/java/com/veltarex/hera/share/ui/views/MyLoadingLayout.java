/*
 * Vertical, centred layout built in code from an ImageView and a TextView. A null message falls
 * back to the default text. Each time the view becomes visible, a LoadingAnimationStarter is
 * posted to start the image's animation.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Loading view: a frame animation above a message. The animation starts each time the view is
 * shown.
 */
public class MyLoadingLayout extends LinearLayout {

	/**
	 * Package-private, so LoadingAnimationStarter can reach the image it animates.
	 */
	ImageView animationView;
	private TextView messageView;

	public MyLoadingLayout(Context context) {
		this(context, null);
	}

	public MyLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		animationView = new ImageView(context);
		animationView.setImageResource(android.R.drawable.progress_indeterminate_horizontal);
		addView(animationView);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView);
		// Sets the default text, so the view shows a message even before setMessage is called.
		setMessage(null);
	}

	/**
	 * A null message shows the default "loading" text.
	 */
	public void setMessage(CharSequence message) {
		messageView.setText(message != null ? message : "正在加载...");
	}

	@Override
	protected void onVisibilityChanged(android.view.View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// animationView is null until the constructor has set it, so a visibility change in that
		// window is skipped.
		if (visibility == VISIBLE && animationView != null) {
			// Posting runs the start on a later pass of the message loop rather than inside this
			// visibility callback.
			post(new LoadingAnimationStarter(this));
		}
	}
}
