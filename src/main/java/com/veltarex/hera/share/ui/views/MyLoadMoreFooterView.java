/*
 * Load-more footer whose only child is a LoadingLayout in its loading state. The callbacks just
 * toggle that child: visible while a load or load-more runs and, after a finished load, only when
 * more data remains; hidden after a failure or when nothing is left.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.veltarex.loading.LoadingLayout;

import g.api.views.loadmoreview.LoadMoreFooterCallback;
import g.api.views.loadmoreview.LoadMoreWrapper;

public class MyLoadMoreFooterView extends RelativeLayout implements LoadMoreFooterCallback {

	private LoadingLayout loadingLayout;

	public MyLoadMoreFooterView(Context context) {
		// Both shorter constructors chain to the three-argument one, so initView runs once per
		// instance.
		this(context, null);
	}

	public MyLoadMoreFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyLoadMoreFooterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		loadingLayout = new LoadingLayout(context);
		loadingLayout.setLoading(true, null);
		// Starts hidden so the footer takes no space until a load begins.
		loadingLayout.setVisibility(GONE);
		addView(loadingLayout);
	}

	@Override
	public void onLoadStarted(LoadMoreWrapper loadMoreWrapper) {
		loadingLayout.setVisibility(VISIBLE);
	}

	@Override
	public void onLoadFinished(LoadMoreWrapper loadMoreWrapper, boolean loaded,
			boolean hasMore) {
		if (hasMore) {
			loadingLayout.setVisibility(VISIBLE);
		} else {
			loadingLayout.setVisibility(GONE);
		}
	}

	@Override
	public void onLoadMoreStarted(LoadMoreWrapper loadMoreWrapper) {
		loadingLayout.setVisibility(VISIBLE);
	}

	@Override
	public void onLoadFailed(LoadMoreWrapper loadMoreWrapper, int errorCode,
			String errorMsg) {
		loadingLayout.setVisibility(GONE);
	}

}
