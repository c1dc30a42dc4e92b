/*
 * Click handler that shows the login fragment's loading indicator and then starts the helper's
 * Weibo login.
 */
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
        // Shown before the call so it is visible while the login starts.
        fragment.showLoading();
        template.loginWithWeibo();
    }
}
