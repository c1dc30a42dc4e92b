package com.veltarex.sdl.listener;

/**
 * Told when the negative button of a dialog is clicked; requestCode names the dialog.
 */
public interface DialogClickListener {
    void onDialogNegative(int requestCode);
}
