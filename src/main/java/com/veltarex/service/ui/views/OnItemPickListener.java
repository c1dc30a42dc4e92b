/*
 * Callback that receives the picked position and its display text.
 */
package com.veltarex.service.ui.views;

public interface OnItemPickListener {
    public void onItemPicked(int position, String text);
}
