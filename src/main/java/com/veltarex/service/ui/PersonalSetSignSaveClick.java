/*
 * Saves the signature: when the fragment's input check passes, it sends signText under "sign" to
 * the member update call and hands the same text to the fragment's callback.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import java.util.HashMap;
import java.util.Map;

class PersonalSetSignSaveClick implements View.OnClickListener {
    final PersonalSetSignFragment fragment;

    PersonalSetSignSaveClick(PersonalSetSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkInput()) {
            Map<String, String> params = new HashMap<>();
            params.put("sign", fragment.signText);
            UPMember.getInstance().update(params,
                    new PersonalSetSignFragment.MyGsonCallBack(fragment, v.getContext(), fragment.signText));
        }
    }
}
