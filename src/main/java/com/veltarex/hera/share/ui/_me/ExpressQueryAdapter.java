/*
 * List adapter for tracking entries that keeps one ExpressQueryViewHolder per row view, stored in
 * the view's tag. It passes each entry's position and the total count so the holder can style the
 * first and last rows.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.service.dr._store.ExpressQueryBean;

import g.api.tools.adapter.ListBaseAdapter;

class ExpressQueryAdapter extends ListBaseAdapter<ExpressQueryBean.DataBean> {

    public ExpressQueryAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressQueryViewHolder holder;
        if (null == convertView) {
            holder = new ExpressQueryViewHolder(context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (ExpressQueryViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position, getCount());
        return convertView;
    }

}
