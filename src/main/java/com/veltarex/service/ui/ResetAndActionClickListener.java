package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.ssdk.tpl.ThirdPartyLoginHelper;

class ResetAndActionClickListener implements View.OnClickListener {
    final LoginFragment fragment;
    final ThirdPartyLoginHelper template;

    ResetAndActionClickListener(LoginFragment fragment, ThirdPartyLoginHelper template) {
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        // The loading indicator is shown before the helper's onFailure is called.
        fragment.showLoading();
        template.onFailure();
    }
}
