/*
 * Turns the builder's arguments into DialogBuilder parts. The list is added only when items exist,
 * and each button only when its text exists. Every handler dismisses the dialog, then looks up the
 * listener interface for that click on the target fragment or the activity. A host that does not
 * implement the interface gets no call.
 */
package com.veltarex.sdl.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.sdl.core.BaseDialogFragment;
import com.veltarex.sdl.core.DialogBuilder;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.sdl.listener.DialogClickListener;
import com.veltarex.sdl.listener.ListDialogListener;

/**
 * Message dialog with positive/negative buttons, or a list to pick from. Each click closes it and
 * tells the listener (the target fragment, else the activity) with the request code.
 */
public class SimpleDialogFragment extends BaseDialogFragment {
    static final String TAG = "simple_dialog";
    /**
     * Used when no request code was set; getRequestCode also falls back to it if the argument is
     * missing.
     */
    static final int DEFAULT_REQUEST_CODE = -42;
    static final String ARG_MESSAGE = "message";
    static final String ARG_ITEMS = "items";
    static final String ARG_POSITIVE = "positive_button";
    static final String ARG_NEGATIVE = "negative_button";
    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A missing flag reads as false.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    @Override
    protected DialogBuilder build(DialogBuilder builder) {
        final Bundle args = getArguments();
        // A null message makes DialogBuilder leave out the message view.
        builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        final String[] items = args.getStringArray(ARG_ITEMS);
        if (items != null) {
            builder.setItems(items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing comes first, so the dialog closes even when no listener matches.
                    dismiss();
                    ListDialogListener listener = getListener(ListDialogListener.class);
                    if (listener != null) {
                        // Example: tapping the second of two items passes its text, position 1 and
                        // the request code.
                        listener.onListItemSelected(items[position], position, getRequestCode());
                    }
                }
            });
        }
        if (args.getCharSequence(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Positive clicks go to DialogCallback and negative ones to
                    // DialogClickListener, so a host must implement each interface whose callback
                    // it wants.
                    DialogCallback listener = getListener(DialogCallback.class);
                    if (listener != null) {
                        listener.onDialogPositive(getRequestCode());
                    }
                }
            });
        }
        if (args.getCharSequence(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    DialogClickListener listener = getListener(DialogClickListener.class);
                    if (listener != null) {
                        listener.onDialogNegative(getRequestCode());
                    }
                }
            });
        }
        return builder;
    }

    private int getRequestCode() {
        return getArguments().getInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE);
    }

    private <T> T getListener(Class<T> type) {
        Fragment target = getTargetFragment();
        // A set target fragment is always chosen, even if it lacks the interface; then null is
        // returned with no fallback to the activity.
        Object host = target != null ? target : getActivity();
        // isInstance is false for a null host, such as a detached fragment's activity, so the
        // result is null.
        return type.isInstance(host) ? type.cast(host) : null;
    }
}
