/*
 * Opens the address edit screen inside a fragment shell activity so a new address can be added,
 * passing the fragment's noUseUserName flag under NO_USE_USER_NAME.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class DataSelectAddressAddListener implements View.OnClickListener {
	final DataSelectAddressFragment fragment;

	DataSelectAddressAddListener(DataSelectAddressFragment dataSelectAddressFragment) {
		super();
		this.fragment = dataSelectAddressFragment;
	}

	@Override
	public void onClick(View v) {
		// 新增地址
		Bundle data = new Bundle();
		data.putBoolean("NO_USE_USER_NAME",
				fragment.noUseUserName);
		Intent intent = FragmentShellActivity.createIntent(v.getContext(),
				PersonalSetAddressEditFragment.class, data);
		if (intent != null) {
			// Started from the fragment with request code 1141, so the outcome goes to the
			// fragment's result callback; a null intent skips the launch.
			fragment.startActivityForResult(intent,
					1141);
		}
	}
}
