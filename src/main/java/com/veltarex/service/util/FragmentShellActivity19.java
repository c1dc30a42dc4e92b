/*
 * Shell activity that hosts a fragment named by class, launched through createIntent3.
 */
package com.veltarex.service.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import g.api.app.FragmentShellActivity;

public class FragmentShellActivity19 extends FragmentShellActivity {
	/**
	 * Returns null when isDuplicateLaunch reports the fragment class name, so callers must check
	 * for null before starting the intent.
	 */
	public static Intent createIntent3(Context mContext, Class<?> fragname,
			Bundle fragBundle) {
		if (isDuplicateLaunch(fragname.getName()))
			return null;
		Intent intent = new Intent(mContext, FragmentShellActivity19.class);
		// The shell reads the fragment class name and its arguments back under these two extra
		// keys.
		intent.putExtra("fragname", fragname.getName());
		intent.putExtra("fragargs", fragBundle);
		return intent;
	}
}
