/*
 * Selectable grid of interest items in which each cell shows the item's interest name; selection
 * handling comes from SelectableGridView.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veltarex.service.dr.dao.InterestResultBean;

public class DataSelectGoodsInterestGridView extends SelectableGridView<InterestResultBean> {

    public DataSelectGoodsInterestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindView(InterestResultBean item, TextView textView) {
        textView.setText(item.getInterestname());
    }
}
