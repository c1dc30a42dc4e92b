/*
 * Maps the alpha from ListHeaderAlphaHelper onto the title bar's background. For example, alpha
 * 0.5 gives (int)(255 * 0.5) = 127; the header argument is not touched.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;

class HomeScrollAlphaListener extends ListHeaderAlphaHelper {

    final HomeFragment fragment;

    HomeScrollAlphaListener(HomeFragment fragment, View header, int height) {
        super(header, height);
        this.fragment = fragment;
    }

    @Override
    public void setViewAlpha(View header, float alpha) {
        fragment.titleBar.getBackground().setAlpha((int) (255 * alpha));
    }

}
