/*
 * Row holder for the option popup list. It inflates layout_list_option, finds the badge, label and
 * icon views once, and gives the label a state-based text color. bind then fills those views from
 * one OptionItem and its position.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class OptionItemViewHolder extends LayoutHolder {

	private ImageView iconView;
	private TextView labelView;
	private TextView badgeView;

	public OptionItemViewHolder(Context context) {
		super(context);
		badgeView = (TextView) findView(R.id.public_badge);
		labelView = (TextView) findView(R.id.option_label);
		labelView.setTextColor(GenericTypeUtils.createColorStateList(0xFFCACBCD,
				0xFF09BB07, 0xFF09BB07, 0xFFCACBCD));
		iconView = (ImageView) findView(R.id.file_icon);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_list_option;
	}

	public void bind(OptionItem option, int position) {
		iconView.setImageResource(option.iconRes);
		labelView.setText(option.label);
		// The badge is hidden on the first row and shown on every other row; for example, position
		// 0 is GONE and position 2 is VISIBLE.
		badgeView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
	}

}
