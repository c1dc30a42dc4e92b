/*
 * Selectable grid of goods types in which each cell shows the item's type name; selection handling
 * comes from SelectableGridView.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veltarex.service.dr.dao.GoodsTypeResultBean;

public class DataSelectGoodsTypeGridView extends SelectableGridView<GoodsTypeResultBean> {

    public DataSelectGoodsTypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindView(GoodsTypeResultBean item, TextView textView) {
        textView.setText(item.getTypename());
    }
}
