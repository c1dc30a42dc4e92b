/*
 * Row view inflated from custom_toggle_item_layout that wraps a ToggleButton together with a
 * title, a tip, a hint and a description. Callers get the toggle and title through getters, set
 * the title and tip text, and show or hide the hint and tip.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.service.ui.views.BaseViewItemTip;

import g.api.views.buttonview.ToggleButton;

public class MyToggleView extends LinearLayout {

	private ToggleButton toggleButton;
	private TextView titleView;
	private BaseViewItemTip tipView;
	private TextView hintView;
	private TextView descView;

	public MyToggleView(Context context) {
		super(context);
		setup(context);
	}

	public MyToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	/**
	 * Every lookup follows the inflate into this view; an id absent from that layout leaves its
	 * field null.
	 */
	private void setup(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.custom_toggle_item_layout, this);

		hintView = (TextView) findViewById(R.id.hint_view);
		descView = (TextView) findViewById(R.id.desc_view);
		titleView = (TextView) findViewById(R.id.base_view_title);
		tipView = (BaseViewItemTip) findViewById(R.id.base_view_tip);
		toggleButton = (ToggleButton) findViewById(R.id.custom_toggle_button);
	}

	public ToggleButton getToggleButton() {
		return toggleButton;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTip(String subTitle) {
		tipView.setText(subTitle);
	}

	public void setHintVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden hint or tip frees its space in the row.
		hintView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTipVisible(boolean visible) {
		tipView.setVisibility(visible ? VISIBLE : GONE);
	}

}
