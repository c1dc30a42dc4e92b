/*
 * Makes a plain Dialog without a title bar on the hosting activity. Its content is the view that
 * the subclass's build fills on a new DialogBuilder.
 */
package com.veltarex.sdl.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

/**
 * Dialog fragment whose content a subclass describes on a DialogBuilder.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(build(new DialogBuilder(getActivity())).create());
        return dialog;
    }

    protected abstract DialogBuilder build(DialogBuilder initialBuilder);
}
