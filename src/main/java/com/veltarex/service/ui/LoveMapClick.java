/*
 * Opens the region map screen: on click it builds a shell-activity intent for
 * DataShowRegionMapFragment with the stored arguments and starts it from the clicked view's
 * context. If no intent is returned, nothing is started.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class LoveMapClick implements View.OnClickListener {
    final Bundle args;
    final PersonalLoveInfoFragment.MyGsonCallBack_L callback;

    LoveMapClick(PersonalLoveInfoFragment.MyGsonCallBack_L callback, Bundle args) {
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        Intent data = FragmentShellActivity.createIntent(v.getContext(), DataShowRegionMapFragment.class, args);
        if (data != null) {
            v.getContext().startActivity(data);
        }
    }
}
