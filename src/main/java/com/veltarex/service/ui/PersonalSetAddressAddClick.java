/*
 * Starts the address editor with no arguments, so it opens as a new entry. It is launched for a
 * result with request code 1141, so the list fragment gets the outcome in onActivityResult;
 * nothing happens if no intent is built.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.view.View;

import g.api.app.FragmentShellActivity;

class PersonalSetAddressAddClick implements View.OnClickListener {
    final PersonalSetAddressFragment fragment;

    PersonalSetAddressAddClick(PersonalSetAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent data = FragmentShellActivity.createIntent(v.getContext(), PersonalSetAddressEditFragment.class, null);
        if (data != null) {
            fragment.startActivityForResult(data, 1141);
        }
    }
}
