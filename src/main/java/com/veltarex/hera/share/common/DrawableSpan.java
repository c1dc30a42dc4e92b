package com.veltarex.hera.share.common;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows a drawable in place of the spanned text, at the bounds the caller set on it.
 */
public class DrawableSpan extends DynamicDrawableSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
