/*
 * Lists address results for the new address-selection fragment, building a fresh AddressItemView
 * for every position and returning its content view.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.service.dr.dao.AddressResultBean;

import g.api.tools.adapter.ListBaseAdapter;

class AddressAdapter extends ListBaseAdapter<AddressResultBean> {
    final DataSelectAddressNewFragment fragment;

    public AddressAdapter(DataSelectAddressNewFragment dataSelectAddressNewFragment, Context context) {
        super(context);
        fragment = dataSelectAddressNewFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemView item = new AddressItemView(fragment, context);
        // The flag is true for every row but the last, so the row label shows on all rows except
        // the final one; with 3 items, positions 0 and 1 show it and 2 does not.
        item.bindAddress(getItem(position), position < getCount() - 1);
        return item.getContentView();
    }

}
