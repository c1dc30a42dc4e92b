/*
 * Holds the views of one complaint-type row, built around a SingleSelectView made by the adapter
 * instead of a layout id. It shows the type name and copies the view's checked state onto the
 * check icon through the toggle callback.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderComplainBean;
import com.veltarex.service.ui.views.OnToggleListener;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.LayoutHolder;

/**
 * 订单投诉类型ViewHolder
 */
class OrderComplainViewHolder extends LayoutHolder implements OnToggleListener {

    private TextView nameView;
    private TextView countView;
    private ImageView checkIcon;

    public OrderComplainViewHolder(SingleSelectView contentView) {
        super(contentView.getContext());
        // The content view is set before any findView call, so the lookups search the given
        // SingleSelectView; getLayoutId returns 0 to go with this.
        setContentView(contentView);
        nameView = findView(R.id.itemLabel);
        countView = findView(R.id.itemLabelMode);
        checkIcon = findView(R.id.toggleIcon);
        contentView.setOnCheckListener(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void bind(OrderComplainBean.ResultBean data, boolean showLine) {
        nameView.setText(data.typename);
        countView.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onToggle(View buttonView, boolean isChecked) {
        // The icon's selected state follows the row's checked state each time it toggles.
        checkIcon.setSelected(isChecked);
    }

}
