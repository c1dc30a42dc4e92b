/*
 * Saves the chosen sex with no validation step: the fragment's selectedSex is sent as text under
 * "sex" to the member update call, and the same value is handed to the fragment's callback.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import java.util.HashMap;
import java.util.Map;

class PersonalSetSexSaveClick implements View.OnClickListener {
    final PersonalSetSexFragment fragment;

    PersonalSetSexSaveClick(PersonalSetSexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("sex", "" + fragment.selectedSex);
        UPMember.getInstance().update(params,
                new PersonalSetSexFragment.MyGsonCallBack(fragment, v.getContext(), fragment.selectedSex));
    }
}
