/*
 * Wraps the checkbox row used by SelectableGridAdapter. Every row's checkbox shares one click
 * listener, carries its position as a tag for that listener, and gets its text from the owning
 * grid's bindView.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.veltarex.hera.share.R;

import g.api.tools.adapter.LayoutHolder;

class CheckViewHolder extends LayoutHolder {
    final SelectableGridView owner;

    public CheckViewHolder(SelectableGridView owner, Context context, View.OnClickListener listener) {
        super(context);
        this.owner=  owner;

        checkBox = (CheckBox) findView(R.id.text);

        // 设置监听事件
        checkBox.setOnClickListener(listener);

        // The first state set that matches wins, and the empty set matches everything, so a row
        // that is both checked and disabled still shows white.
        int[][] stateLists = {{android.R.attr.state_checked},
                {-android.R.attr.state_enabled},
                {}};
        int[] colorsRes= {Color.WHITE,0xFF808080,0xFF808080};
        ColorStateList colorStateList = new ColorStateList(stateLists,colorsRes);
        checkBox.setTextColor(colorStateList);
    }
    private CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.grid_common_checkbox_item;
    }

    public void bind(Object item, int position, boolean checked) {
        // ItemClickListener parses this tag back into the row position, so it must be set before
        // the row can be clicked.
        checkBox.setTag(position);
        checkBox.setChecked(checked);
        owner.bindView(item, checkBox);
    }
}
