/*
 * Reacts to the shipping toggle by retitling it and showing the freight section only while it is
 * checked. When unchecked, the freight section is hidden.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.ToggleButton;

/**
 * 是否需要物流状态回调
 */
class ShipToggleListener implements OnToggleChangeListener {

    final OrderSubShipFragment fragment;

    ShipToggleListener(OrderSubShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(ToggleButton buttonView, boolean isChecked) {
        fragment.needShipToggle.setTitle(isChecked ? "需要物流" : "无需物流");
        // The same flag drives both the title and the visibility, so they cannot disagree.
        fragment.freightLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
