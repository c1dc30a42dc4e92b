/*
 * Click handler that starts the helper's WeChat login; unlike the Weibo and QQ buttons, it shows
 * no loading indicator first.
 */
package com.veltarex.service.ui;

import android.view.View;

import com.veltarex.ssdk.tpl.ThirdPartyLoginHelper;

class TemplatePrimaryClickListener implements View.OnClickListener {
    final LoginFragment fragment;
    final ThirdPartyLoginHelper template;

    TemplatePrimaryClickListener(LoginFragment fragment, ThirdPartyLoginHelper template) {
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        template.loginWithWechat();
    }
}
