/*
 * Mirrors one checked flag onto every Checkable direct child and exposes it as the checked
 * drawable state, so selectors on the layout react. Children are collected once inflation
 * finishes. setChecked and toggle then push the flag to them and refresh the drawable state, and
 * onCreateDrawableState adds state_checked while the flag is set.
 */
package com.veltarex.sdl.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link LinearLayout} that have {@link Checkable} children.
 * Change its checked state will also change all its children's checked state.
 * 
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] checkedStateSet = {
        android.R.attr.state_checked
    };

    private Set<Checkable> checkableChildren = new HashSet<Checkable>();

    private boolean checked;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children present when inflation finishes are collected; nested views and
        // views added later are not tracked.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof Checkable) {
                checkableChildren.add((Checkable) view);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing, so children are not rewritten and the drawable
        // state is not refreshed.
        if (checked != this.checked) {
            this.checked = checked;
            for (Checkable child : checkableChildren) {
                child.setChecked(checked);
            }
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

}
