/*
 * A DialogFragment that builds the same LoadingDialog from its argument Bundle. It reads the
 * isUseMessage flag and the message, and uses false and null when the Bundle or a key is absent.
 * Its only public factory, newInstance, turns the message off, so the dialog shows no status text.
 */
package com.veltarex.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Arguments:
 * <ul>
 * <li><code>Boolean</code> key:"isUseMessage", not be null</li>
 * <li>if <code>String</code> key:"message", maybe be null</li>
 * </ul>
 */
public class LoadingProgressDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isUseMessage = false;
        String message = null;
        Bundle args = getArguments();
        if (null != args) {
            if (args.containsKey("isUseMessage")) {
                isUseMessage = args.getBoolean("isUseMessage");
            }
            if (args.containsKey("message")) {
                message = args.getString("message");
            }
        }
        return new LoadingDialog(getActivity(),isUseMessage, message);
    }

    public static LoadingProgressDialogFragment newInstance() {
        return createInstance(false, null);
    }

    private static LoadingProgressDialogFragment createInstance(boolean useMessage, String message) {
        LoadingProgressDialogFragment ldf = new LoadingProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUseMessage", useMessage);
        // Both keys are written even when message is null, so onCreateDialog always finds them.
        bundle.putString("message", message);
        ldf.setArguments(bundle);
        return ldf;
    }
}
