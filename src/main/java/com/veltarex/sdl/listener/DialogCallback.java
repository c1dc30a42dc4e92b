package com.veltarex.sdl.listener;

/**
 * Told when the positive button of a dialog is clicked; requestCode names the dialog.
 */
public interface DialogCallback {
    void onDialogPositive(int requestCode);
}
