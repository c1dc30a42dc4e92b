package com.veltarex.sdl.listeners;

import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.sdl.listener.DialogClickListener;

/**
 * Told of every button of a dialog: positive, negative and neutral.
 */
public interface DialogCallback2 extends DialogCallback, DialogClickListener {
    void onDialogNeutral(int requestCode);
}
