/*
 * Submits the nickname: when the fragment's check passes, it sends the current nickname under
 * "unickname" to the member update call and passes the same value to the submit callback.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.service.dr._member.UPMember;

import java.util.HashMap;
import java.util.Map;

class NickNameSaveClick implements View.OnClickListener {
    final PersonalSetNickNameFragment fragment;

    NickNameSaveClick(PersonalSetNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkNickname()) {
            Map<String, String> params = new HashMap<>();
            params.put("unickname", fragment.nickname);
            UPMember.getInstance().update(params,
                    new NickNameSubmitCallBack(fragment, v.getContext(), fragment.nickname));
        }
    }
}
