/*
 * Callback that receives the edit view that was edited.
 */
package com.veltarex.service.ui.views;

public interface OnXEditTextListener {
    public void onEdit(XEditText view);
}
