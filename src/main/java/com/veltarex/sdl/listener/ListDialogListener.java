package com.veltarex.sdl.listener;

/**
 * Told which entry of a list dialog was picked: its text, its position and the dialog's
 * requestCode.
 */
public interface ListDialogListener {
    void onListItemSelected(CharSequence value, int number, int requestCode);
}
