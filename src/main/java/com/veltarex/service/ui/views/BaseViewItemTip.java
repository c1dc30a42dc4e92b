/*
 * Tip row variant without an image. It appends " 。" to every text it shows, including text
 * supplied in XML, and it can show or hide a separate hint view.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.veltarex.hera.share.R;

public class BaseViewItemTip extends AbsBaseViewItem {
    public BaseViewItemTip(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_base_view_item_tip;
    }

    @Override
    protected int getTextViewResId() {
        return R.id.tv_value;
    }

    @Override
    protected int getImageViewResId() {
        // -1 equals View.NO_ID, so no image view is found and the base image setters do nothing.
        return -1;
    }

    @Override
    public void setText(CharSequence text) {
        if (textView != null && text != null) {
            super.setText(text + " 。");
        }
    }

    public void setHintVisible(boolean visible) {
        findViewById(R.id.tv_hint).setVisibility(visible ? VISIBLE : GONE);
    }
}
