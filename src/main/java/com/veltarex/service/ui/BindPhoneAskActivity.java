/*
 * Shows a modal confirmation dialog asking whether to bind a phone number, and does nothing else.
 * Its buttons report back to this activity through DialogCallback2. Negative closes the dialog and
 * finishes. Positive opens BindEmailOrPhone0Fragment in phone mode and finishes.
 */
package com.veltarex.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.veltarex.analytics.Analytics;
import com.veltarex.sdl.fragment.SimpleDialogBuilder;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.sdl.listeners.DialogCallback2;
import com.veltarex.service.R;

import g.api.app.AbsBaseActivity;
import g.api.app.FragmentShellActivity;

public class BindPhoneAskActivity extends AbsBaseActivity implements DialogCallback2 {
    private DialogFragment confirmDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder setters return the base builder type, hence the casts; turning off cancel
        // and outside-touch leaves the two buttons as the only way out.
        this.confirmDialog = ((SimpleDialogBuilder) ((SimpleDialogBuilder) SimpleDialogFragment
                .createBuilder(this, getSupportFragmentManager())
                .setMessage("需要先绑定手机，是否立即绑定？")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .setCancelable(false))
                .setCancelableOnTouchOutside(false))
                .show();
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

    @Override
    public void onDialogNeutral(int dialogId) {

    }

    @Override
    public void onDialogNegative(int dialogId) {
        if (confirmDialog != null) {
            // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the
            // activity state has been saved.
            confirmDialog.dismissAllowingStateLoss();
            confirmDialog = null;
        }
        finish();
    }

    @Override
    public void onDialogPositive(final int dialogId) {
        Bundle bn = new Bundle();
        // False selects phone mode in the step 0 fragment.
        bn.putBoolean("IS_FOR_EMAIL", false);
        Intent it = FragmentShellActivity.createIntent(this, BindEmailOrPhone0Fragment.class, bn);
        if (it != null) {
            startActivity(it);
        }
        // Calling super.finish directly skips this class's finish override, so the fade transition
        // is not applied on this path.
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition runs after finish, and alpha_in is used for both the entering and exiting
        // animations.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_in);
    }
}
