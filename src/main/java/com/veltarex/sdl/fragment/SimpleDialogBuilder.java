/*
 * Message, items, button texts and the touch-outside flag go into args, which SimpleDialogFragment
 * reads back. Cancelable, target fragment and request code stay in fields until show applies them.
 * Instances come from SimpleDialogFragment.createBuilder, since the constructor is
 * package-private.
 */
package com.veltarex.sdl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Describes a SimpleDialogFragment and shows it. The answer goes to the target fragment when one
 * is set, else to the activity, with the request code.
 */
public class SimpleDialogBuilder {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final Bundle args = new Bundle();
    private Fragment targetFragment;
    /**
     * Stays -42 unless setTargetFragment or setRequestCode changes it.
     */
    private int requestCode = SimpleDialogFragment.DEFAULT_REQUEST_CODE;
    /**
     * Defaults to true, so the dialog can be cancelled unless told otherwise.
     */
    private boolean cancelable = true;

    SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public SimpleDialogBuilder setMessage(String message) {
        args.putCharSequence(SimpleDialogFragment.ARG_MESSAGE, message);
        return this;
    }

    public SimpleDialogBuilder setItems(String[] items) {
        args.putStringArray(SimpleDialogFragment.ARG_ITEMS, items);
        return this;
    }

    public SimpleDialogBuilder setPositiveButtonText(String text) {
        args.putCharSequence(SimpleDialogFragment.ARG_POSITIVE, text);
        return this;
    }

    public SimpleDialogBuilder setNegativeButtonText(String text) {
        args.putCharSequence(SimpleDialogFragment.ARG_NEGATIVE, text);
        return this;
    }

    public SimpleDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SimpleDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        // If this is never called, the fragment reads false and a touch outside does not close the
        // dialog.
        args.putBoolean(SimpleDialogFragment.ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
        return this;
    }

    public SimpleDialogBuilder setTargetFragment(Fragment fragment, int requestCode) {
        this.targetFragment = fragment;
        this.requestCode = requestCode;
        return this;
    }

    /** The request code for an answer that goes to the activity. */
    public SimpleDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public DialogFragment show() {
        // Written at show time, so the code set last wins. The fragment reads it back through
        // getRequestCode whether it answers a target fragment or the activity.
        args.putInt(SimpleDialogFragment.ARG_REQUEST_CODE, requestCode);
        // Fragment.instantiate uses the no-argument constructor and attaches args, so the
        // framework can recreate the dialog with the same arguments.
        SimpleDialogFragment fragment = (SimpleDialogFragment) Fragment.instantiate(context,
                SimpleDialogFragment.class.getName(), args);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, SimpleDialogFragment.TAG);
        return fragment;
    }
}
