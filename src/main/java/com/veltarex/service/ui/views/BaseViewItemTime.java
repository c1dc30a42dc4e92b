/*
 * Time row variant: it inflates the time item layout and binds its text to time_text and its image
 * to iv_image. All behavior comes from the base class.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.veltarex.hera.share.R;

public class BaseViewItemTime extends AbsBaseViewItem {
    public BaseViewItemTime(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_base_view_item_time;
    }

    @Override
    protected int getTextViewResId() {
        return R.id.time_text;
    }

    @Override
    protected int getImageViewResId() {
        return R.id.iv_image;
    }
}
