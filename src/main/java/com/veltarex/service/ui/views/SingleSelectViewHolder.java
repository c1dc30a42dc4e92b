/*
 * Holder for one SingleSelectView row. It finds the label and check mark in the given view and,
 * acting as that view's toggle listener, shows the mark and a white label background while the row
 * is checked.
 */
package com.veltarex.service.ui.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.veltarex.hera.share.R;

import g.api.tools.adapter.LayoutHolder;

class SingleSelectViewHolder extends LayoutHolder implements OnToggleListener {
    final SingleSelectAdapter owner;

    public SingleSelectViewHolder(SingleSelectAdapter owner, SingleSelectView view) {
        super(view.getContext());
        this.owner = owner;

        setContentView(view);

        label = (TextView) findView(R.id.label);
        checkMark = (TextView) findView(R.id.check);
        // The mark stays hidden until the first toggle reports the row as checked.
        checkMark.setVisibility(View.INVISIBLE);

        view.setOnCheckListener(this);
    }

    @Override
    protected int getLayoutId() {
        // The content view is passed in and set directly, so no layout id is given.
        return 0;
    }

    TextView label; // 选项内容
    private TextView checkMark; // 选中标记

    @Override
    public void onToggle(View view, boolean toggle) {
        checkMark.setVisibility(toggle ? View.VISIBLE : View.INVISIBLE);
        label.setBackgroundColor(toggle ? Color.WHITE : Color.TRANSPARENT);
    }
}
