/*
 * Lists located places for the new address-selection fragment, building a fresh AddressItemView
 * for each position and binding it as a location row, which hides the row's label.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.baidu.location.BDLocData;

import g.api.tools.adapter.ListBaseAdapter;

class LocationListAdapter extends ListBaseAdapter<BDLocData> {
    final DataSelectAddressNewFragment fragment;

    public LocationListAdapter(DataSelectAddressNewFragment dataSelectAddressNewFragment,
            Context context) {
        super(context);
        fragment = dataSelectAddressNewFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemView item = new AddressItemView(fragment, context);
        item.bindLocation(getItem(position));
        return item.getContentView();
    }

}
