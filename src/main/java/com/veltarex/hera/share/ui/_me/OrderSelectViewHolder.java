/*
 * Wraps an existing SingleSelectView instead of inflating a layout, which is why getLayoutId
 * returns 0. It registers itself as the view's toggle listener and mirrors the selected state onto
 * the check icon. bind sets the title and shows the detail view on every row but the last.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.service.ui.views.OnToggleListener;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.LayoutHolder;

class OrderSelectViewHolder extends LayoutHolder implements OnToggleListener {
	private TextView titleView;
	private TextView detailView;
	private ImageView checkIcon;

	public OrderSelectViewHolder(SingleSelectView view) {
		super(view.getContext());
		// Set before the findView calls below so they search this view.
		setContentView(view);

		this.titleView = ((TextView) findView(R.id.rv_order_select__txtSelectTitle));
		this.detailView = ((TextView) findView(R.id.rv_order_select__txtDetail));
		this.checkIcon = ((ImageView) findView(R.id.rv_order_select__imgCheck));

		view.setOnCheckListener(this);
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	public void bind(String strSelectTitle, boolean showDivider) {
		this.titleView.setText(strSelectTitle);
		// Visibility 0 is VISIBLE and 8 is GONE.
		this.detailView.setVisibility(showDivider ? 0 : 8);
	}

	@Override
	public void onToggle(View view, boolean isSelected) {
		this.checkIcon.setSelected(isSelected);
	}
}
