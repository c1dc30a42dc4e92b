/*
 * On the password step, checks the password and moves on to the final registration screen,
 * carrying the password along.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class Register2NextClickListener implements View.OnClickListener {
		final Register2Fragment fragment;
		Register2NextClickListener(Register2Fragment r2){
			this.fragment = r2;
		}
	@Override
	public void onClick(View v) {

		// Locked for 1000 ms, then re-evaluated by Register2ResetButtonRunnable whether or not the
		// check passes.
		fragment.nextButton.setClickable(false);
		fragment.nextButton.setEnabled(false);
		fragment.handler.postDelayed(new Register2ResetButtonRunnable(this), 1000);
		// When checkPassword fails, nothing happens apart from that lock.
		if (fragment.checkPassword()) {
            // This local hides the field; this.fragment below still means the password step.
            RegisterOkFragment fragment = new RegisterOkFragment();
            // The current arguments are reused, so whatever earlier steps stored there reaches the
            // final screen with "pwd" added.
            Bundle bundle = this.fragment.getArguments();
            bundle.putString("pwd", this.fragment.password);
            fragment.setArguments(bundle);
            ((FragmentShellActivity) this.fragment.getActivity()).showFragment(fragment);
		}
	}
}
