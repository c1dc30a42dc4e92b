/*
 * Adapter for the list of complaint types. Each row is a SingleSelectView inflated with the label
 * layout and transparent drawables, and it holds an OrderComplainViewHolder in its view tag. The
 * holder is told whether the row is not the last one.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderComplainBean;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.ListBaseAdapter;

/**
 * 订单投诉类型适配器
 */
class OrderComplainAdapter extends ListBaseAdapter<OrderComplainBean.ResultBean> {

    public OrderComplainAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderComplainViewHolder holder;
        if (null == convertView) {
            SingleSelectView contentView = new SingleSelectView(context);
            convertView = contentView;
            contentView.inflateContent(R.layout.inc_item_label_modify,
                    new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.TRANSPARENT));
            holder = new OrderComplainViewHolder(contentView);
            convertView.setTag(holder);
        } else {
            holder = (OrderComplainViewHolder) convertView.getTag();
        }
        // position < getCount() - 1 is false only for the last row: with 4 types, positions 0 to 2
        // pass true and position 3 passes false.
        holder.bind(getItem(position), position < getCount() - 1);
        return convertView;
    }

}
