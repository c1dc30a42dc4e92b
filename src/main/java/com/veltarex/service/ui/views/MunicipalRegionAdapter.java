/*
 * Single-select list adapter for region rows of the municipal picker; each row's label is the
 * region's name, and the owning picker is kept in owner.
 */
package com.veltarex.service.ui.views;

import android.content.Context;

import com.veltarex.service.dr.dao.RegionResultBean;

class MunicipalRegionAdapter extends SingleSelectAdapter<RegionResultBean> {
    final DataSelectMunicipalRegionListView owner;
    public MunicipalRegionAdapter(DataSelectMunicipalRegionListView owner, Context context, int level) {
        super(context, level);
        this.owner = owner;
    }

    @Override
    protected String getLabel(int position) {
        return getItem(position).getName();
    }
}
