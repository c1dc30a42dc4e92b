/*
 * List adapter for goods types at one selection level; each row's label is the item's type name,
 * and the owning list view is kept in owner.
 */
package com.veltarex.service.ui.views;

import android.content.Context;

import com.veltarex.service.dr.dao.GoodsTypeResultBean;

class GoodsTypeAdapter extends SingleSelectAdapter<GoodsTypeResultBean> {
    final DataSelectGoodsTypeListView owner;

    public GoodsTypeAdapter(DataSelectGoodsTypeListView owner, Context context, int level) {
        super(context, level);
        this.owner = owner;
    }

    @Override
    protected String getLabel(int position) {
        return getItem(position).getTypename();
    }
}
