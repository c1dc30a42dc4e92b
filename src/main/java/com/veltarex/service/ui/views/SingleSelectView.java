/*
 * Row container that tracks its own checked flag, swaps between two backgrounds on each change,
 * and reports the change to one OnToggleListener. inflateContent must be called to fill the row
 * and set the two backgrounds.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 单选视图，供{@link SingleSelectAdapter}使用
 *
 */
public class SingleSelectView extends LinearLayout implements Checkable {

    public SingleSelectView(Context context) {
        super(context);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Drawable checkedBackground;
    private Drawable uncheckedBackground;

    /**
     * The layout is attached to this view. Until this runs, both backgrounds are null, so checking
     * the row clears its background.
     */
    public void inflateContent(int layoutResID, Drawable checkedBackground, Drawable uncheckedBackground) {
        this.checkedBackground = checkedBackground;
        this.uncheckedBackground = uncheckedBackground;
        LayoutInflater.from(getContext()).inflate(layoutResID, this, true);
    }

    private boolean checked;

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void setChecked(boolean checked) {
        // The listener is told even when the flag does not change, and before the background is
        // swapped.
        this.checked = checked;
        if (checkListener != null) {
            checkListener.onToggle(this, this.checked);
        }
        updateBackground();
    }

    @Override
    public void toggle() {
        checked = !checked;
        if (checkListener != null) {
            checkListener.onToggle(this, this.checked);
        }
        updateBackground();
    }

    private void updateBackground() {
        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(checked ? checkedBackground : uncheckedBackground);
        } else {
            setBackgroundDrawable(checked ? checkedBackground : uncheckedBackground);
        }
    }

    private OnToggleListener checkListener;

    public void setOnCheckListener(OnToggleListener listener) {
        checkListener = listener;
    }
}
