/*
 * Activity shell that hosts a fragment chosen by class name. createIntent2 stores the fragment
 * class name under "fragname" and its arguments under "fragargs", and the resume and pause
 * callbacks report activity timing to Analytics.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltarex.analytics.Analytics;

import g.api.app.FragmentShellActivity;

public class LoginActivity extends FragmentShellActivity {

    public static Intent createIntent2(Context context,
            Class<?> target, Bundle fragmentArgs) {
        // Returns null when isDuplicateLaunch reports this fragment class name, so callers must
        // check the result before starting it.
        if (isDuplicateLaunch(target.getName())) {
            return null;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        final String frag_tag = "fragname";
        final String arg_tag = "fragargs";
        intent.putExtra(frag_tag, target.getName());
        intent.putExtra(arg_tag, fragmentArgs);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }
}
