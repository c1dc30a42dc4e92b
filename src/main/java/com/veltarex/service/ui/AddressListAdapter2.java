/*
 * Backs the address list: each row reuses its AddressItemHolder2 through the convert-view tag, and
 * the adapter itself is the click listener for every row's actions. A click is mapped back to its
 * bound address through the position tag, then forwarded to the owning fragment to open the
 * editor, confirm a delete, or confirm setting the default.
 */
package com.veltarex.service.ui;

import android.view.View;
import android.view.ViewGroup;

import com.veltarex.service.dr.dao.AddressResultBean;
import g.api.tools.adapter.ListBaseAdapter;

class AddressListAdapter2 extends ListBaseAdapter<AddressResultBean> implements View.OnClickListener {
    private PersonalSetAddressFragment fragment;

    public AddressListAdapter2(PersonalSetAddressFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder2 holder = null;
        if (convertView == null) {
            // A new holder receives this adapter as its listener, and a recycled view gets its
            // holder back from the tag set here.
            holder = new AddressItemHolder2(context, this);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (AddressItemHolder2) convertView.getTag();
        }

        holder.bindAddress(getItem(position), position);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes the rows themselves non-selectable, so only the
        // inner views wired to the listener respond.
        return false;
    }

    @Override
    public void onClick(View v) {
        // the clicked view carries its list position as tag
        int position = Integer.parseInt(v.getTag().toString());
        // A view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.addr_default_layout:
                fragment.openEditor(getItem(position));
                break;

            case R.id.addr_delete:
                fragment.confirmDelete(getItem(position));
                break;

            case R.id.addr_set_default:
                fragment.confirmSetDefault(getItem(position));
                break;
        }
    }
}
