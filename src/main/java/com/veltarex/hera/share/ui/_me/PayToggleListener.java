/*
 * Retitles the freight toggle whenever it changes, with a paid title when checked and an unpaid
 * title otherwise. It only changes the text.
 */
package com.veltarex.hera.share.ui._me;

import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.ToggleButton;

/**
 * 是否支付状态回调
 */
class PayToggleListener implements OnToggleChangeListener {

    final OrderSubShipFragment fragment;

    PayToggleListener(OrderSubShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(ToggleButton buttonView, boolean isChecked) {
        fragment.freightToggle.setTitle(isChecked ? "已支付运费" : "未支付运费");
    }
}
