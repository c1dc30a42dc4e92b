/*
 * Opens the option's download URL and closes the dialog. For a mandatory update it also finishes
 * the host activity, so going to the download also leaves this screen.
 */
package com.veltarex.service.ui;

import android.view.View;

import g.api.tools.GenericTypeUtils;

class CheckAppVersionDownloadListener implements View.OnClickListener {
	final CheckAppVersionFragment fragment;

	CheckAppVersionDownloadListener(CheckAppVersionFragment checkAppVersionFragment) {
		super();
		this.fragment = checkAppVersionFragment;
	}

	@Override
	public void onClick(View v) {
		// show to download
		GenericTypeUtils.openUrl(v.getContext(), fragment.option.downloadurl);

		fragment.dismiss();

		// for force update
		if (fragment.option.onmustupdate) {
			fragment.getActivity().finish();
		}
	}
}
