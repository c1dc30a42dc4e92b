/*
 * Work posted for the new address-selection fragment; it scrolls the fragment's scroll view only
 * when the view is not already at its bottom.
 */
package com.veltarex.service.ui;

import android.widget.ScrollView;

/**
 * Scrollview滚动到底部
 */
class ScrollToBottomRunnable implements Runnable {
    final DataSelectAddressNewFragment fragment;

    ScrollToBottomRunnable(DataSelectAddressNewFragment dataSelectAddressNewFragment) {
        fragment = dataSelectAddressNewFragment;
    }

    @Override
    public void run() {
        if (!fragment.scrollView.isScrolledToBottom()) {
            fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}
