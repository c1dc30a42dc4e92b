/*
 * Selectable grid of feature items in which each cell shows the item's name; selection handling
 * comes from SelectableGridView.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veltarex.service.dr.dao.FeatureDataBean;

public class DataSelectGoodsFeatureGridView extends SelectableGridView<FeatureDataBean> {

    public DataSelectGoodsFeatureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindView(FeatureDataBean item, TextView textView) {
        textView.setText(item.getName());
    }

}
