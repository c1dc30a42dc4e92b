/*
 * Click handler that opens the registration screen in a FragmentShellActivity and waits for its
 * result.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;

import g.api.app.FragmentShellActivity;

class OpenRegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    OpenRegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = FragmentShellActivity.createIntent(view.getContext(), Register0Fragment.class, null);
        if (intent != null) {
            // Started from the fragment, so the result for request code 1101 comes back to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1101);
        }
    }
}
