/*
 * Closes the update dialog on cancel; when the version option marks the update as mandatory, it
 * also finishes the host activity.
 */
package com.veltarex.service.ui;

import android.view.View;

class CheckAppVersionCancelListener implements View.OnClickListener {
	final CheckAppVersionFragment fragment;

	CheckAppVersionCancelListener(CheckAppVersionFragment checkAppVersionFragment) {
		super();
		this.fragment = checkAppVersionFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();

		// for force update
		if (fragment.option.onmustupdate) {
			fragment.getActivity().finish();
		}
	}
}
