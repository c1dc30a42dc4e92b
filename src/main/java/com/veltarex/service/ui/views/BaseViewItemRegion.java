/*
 * Region row variant: it inflates the region item layout and binds its text to tv_text and its
 * image to iv_image. All behavior comes from the base class.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.veltarex.hera.share.R;

public class BaseViewItemRegion extends AbsBaseViewItem {
    public BaseViewItemRegion(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_item_base_view_item_region;
    }

    @Override
    protected int getTextViewResId() {
        return R.id.tv_text;
    }

    @Override
    protected int getImageViewResId() {
        return R.id.iv_image;
    }
}
