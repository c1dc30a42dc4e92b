/*
 * Runs on every global layout pass of the express screen, comparing the layout's current height
 * with the tallest height recorded so far and toggling the fragment's side bar.
 */
package com.veltarex.service.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Hides the side bar while the layout is shorter than its largest height seen so far.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DataSelectExpressFragment fragment;
    final LinearLayout layout;
    private boolean keyboardShown;
    private int maxHeight;

    KeyboardVisibilityListener(DataSelectExpressFragment aDataSelectExpressFragment,
            LinearLayout linearLayout) {
        fragment = aDataSelectExpressFragment;
        layout = linearLayout;
        this.maxHeight = 0;
        this.keyboardShown = false;
    }

    @Override
    public void onGlobalLayout() {
        int height = layout.getHeight();
        // Zero heights from passes before measurement are skipped, so they never count as
        // shrinking.
        if (height != 0) {
            maxHeight = Math.max(maxHeight, height);
            if (height < maxHeight) {
                fragment.sideBar.setVisibility(View.INVISIBLE);
                this.keyboardShown = true;
            } else if (this.keyboardShown) {
                this.keyboardShown = false;
                fragment.sideBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
