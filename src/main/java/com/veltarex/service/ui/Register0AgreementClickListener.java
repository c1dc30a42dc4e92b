/*
 * Opens the user agreement page in WebActivity, titled with the label's current text.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltarex.service.dr._html5.H5Path;

class Register0AgreementClickListener implements View.OnClickListener {
    final TextView label;
    final Register0Fragment fragment;

    Register0AgreementClickListener(Register0Fragment r0, TextView tip) {
        this.fragment = r0;
        label = tip;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), WebActivity.class);
        // If a WebActivity is already in the task, CLEAR_TOP closes everything above it instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The title is read at click time, so it follows any later change to the label.
        intent.putExtra("TITLE", label.getText().toString());
        intent.putExtra("URL", H5Path.getUserAgreementPath());
        fragment.startActivity(intent);
    }
}
