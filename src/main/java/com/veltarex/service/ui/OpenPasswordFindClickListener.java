/*
 * Click handler that opens the password recovery screen, PasswordFind0Fragment, inside a
 * FragmentShellActivity started from the login fragment.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;

import g.api.app.FragmentShellActivity;

class OpenPasswordFindClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    OpenPasswordFindClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = FragmentShellActivity.createIntent(view.getContext(), PasswordFind0Fragment.class, null);
        // Nothing is started when createIntent returns null.
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
