/*
 * Wraps LoadingDialog in a support DialogFragment, so the dialog is built from the fragment's
 * argument Bundle. The static factories write both arguments and onCreateDialog reads them back.
 * When the Bundle or a key is absent, onCreateDialog falls back to no message. The show and
 * dismiss helpers print any exception instead of letting it propagate.
 */
package com.veltarex.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Arguments:
 * <ul>
 * <li><code>Boolean</code> key:"isUseMessage", not be null</li>
 * <li>if <code>String</code> key:"message", maybe be null</li>
 * </ul>
 */
public class LoadingDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isUseMessage = false;
        String message = null;
        Bundle args = getArguments();
        if (null != args) {
            // Each key is checked with containsKey, so a Bundle without it keeps the false or null
            // default.
            if (args.containsKey("isUseMessage")) {
                isUseMessage = args.getBoolean("isUseMessage");
            }
            if (args.containsKey("message")) {
                message = args.getString("message");
            }
        }
        return new LoadingDialog(getActivity(),isUseMessage, message);
    }

    public static LoadingDialogFragment newInstance() {
        return createInstance(false, null);
    }

    public static LoadingDialogFragment newInstanceWithMessage(String message) {
        return createInstance(true, message);
    }

    private static LoadingDialogFragment createInstance(boolean useMessage, String message) {
        LoadingDialogFragment ldf = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUseMessage", useMessage);
        // A null message is stored as it is; LoadingDialog later replaces it with its default
        // text.
        bundle.putString("message", message);
        ldf.setArguments(bundle);
        return ldf;
    }

    public void showDialog(FragmentManager fragmentManager) {
        try {
            this.show(fragmentManager, LoadingDialogFragment.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(DialogFragment dialog) {
        if (dialog != null) {
            try {
                // dismissAllowingStateLoss lets this run after the host has saved its state, where
                // a plain dismiss could throw.
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
