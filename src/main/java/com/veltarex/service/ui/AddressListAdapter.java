/*
 * Adapts the saved-address list of DataSelectAddressFragment, recycles rows through
 * AddressItemHolder tags, and acts as the click listener for every row's select button. setData
 * records which address is marked selected and then replaces the items, so the mark follows the
 * latest call. A tap reads the row position back from the button tag and asks the fragment to open
 * the editor for that address.
 */
package com.veltarex.service.ui;

import android.view.View;
import android.view.ViewGroup;

import com.veltarex.service.R;
import com.veltarex.service.dr.dao.AddressResultBean;
import g.api.tools.adapter.ListBaseAdapter;

import java.util.List;

class AddressListAdapter extends ListBaseAdapter<AddressResultBean> implements View.OnClickListener {

    private boolean showDefaultMark = false;
    private DataSelectAddressFragment fragment;

    private AddressResultBean selectedAddress;

    public AddressListAdapter(DataSelectAddressFragment fragment, boolean showDefaultMark) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.showDefaultMark = showDefaultMark;
    }

    public void setData(List<AddressResultBean> list, AddressResultBean defaultAddress) {
        selectedAddress = defaultAddress;
        super.setItems(list);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder holder;
        if (convertView == null) {
            holder = new AddressItemHolder(context, this);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (AddressItemHolder) convertView.getTag();
        }
        // The showDefaultMark flag is passed as hideUserInfo, so when it is true the contact block
        // is hidden on every row.
        holder.bind(getItem(position), selectedAddress, position, getCount(), showDefaultMark);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
        case R.id.address_item_select_button:
            fragment.openAddressEdit(getItem(position));
            break;
        default:
            break;
        }
    }

}
