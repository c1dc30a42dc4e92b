/*
 * Lists report types, each row a SingleSelectView wrapping the item_tipoff_type layout and bound
 * through a TipoffTypeHolder kept in the view's tag.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.TipoffBean;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.ListBaseAdapter;

class TipoffTypeAdapter extends ListBaseAdapter<TipoffBean.ResultBean> {

    public TipoffTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipoffTypeHolder holder;
        if (convertView == null) {
            SingleSelectView selectView = new SingleSelectView(context);
            convertView = selectView;
            // Both drawables passed are fully transparent, color 0.
            selectView.inflateContent(R.layout.item_tipoff_type, new ColorDrawable(0), new ColorDrawable(0));
            holder = new TipoffTypeHolder(selectView);
            convertView.setTag(holder);
        } else {
            holder = (TipoffTypeHolder) convertView.getTag();
        }
        // The flag is true for every row but the last; with four types, rows 0 to 2 get true and
        // row 3 gets false.
        holder.bindItem(getItem(position), position < getCount() - 1);
        return convertView;
    }
}
