/*
 * Saves the address form. On click it validates the fragment's input and then takes one of two
 * paths through the member service singleton: it updates the address being edited or adds a new
 * one. Both paths send the fragment's user name, phone, region, address, zipcode and coordinates,
 * and both report back through the fragment's own callback.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import g.api.tools.ghttp.ValueUtils;

import java.util.HashMap;
import java.util.Map;

class AddressEditSaveClick implements View.OnClickListener {
    final PersonalSetAddressEditFragment fragment;

    AddressEditSaveClick(PersonalSetAddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zipcodeEditText.requestFocus();
        if (fragment.validateInput()) {
            // A non-null editingAddress selects the update path, keyed by that address's id;
            // otherwise a new address is created.
            if (fragment.editingAddress != null) {
                Map<String, String> params = new HashMap<>();
                params.put("uname", fragment.userName);
                params.put("phone", fragment.phone);
                params.put("region", fragment.region);
                params.put("adress", fragment.address);
                params.put("zipcode", fragment.zipcode);
                // Each coordinate is turned into text by concatenating it with an empty string, so
                // 31.2 is sent as "31.2".
                params.put("lat", "" + fragment.latitude);
                params.put("lng", "" + fragment.longitude);
                UPMember.getInstance().AddressUpdate(ValueUtils.unboxInt(fragment.editingAddress.getAddressid()),
                        params,
                        new PersonalSetAddressEditFragment.MyGsonCallBack(fragment, v.getContext()));
            } else {
                // The add call takes the fields as separate arguments instead of a map, and it
                // passes latitude and longitude in numeric form.
                UPMember.getInstance().AddressAdd(fragment.userName, fragment.phone,
                        fragment.region, fragment.address, fragment.zipcode, fragment.latitude, fragment.longitude,
                        new PersonalSetAddressEditFragment.MyGsonCallBack(fragment, v.getContext()));
            }
        }
    }
}
