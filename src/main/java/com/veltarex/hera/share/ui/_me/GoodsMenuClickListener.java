/*
 * Opens the bottom menu as a drop-down under the clicked view, shifted up by 8 dp, e.g. 24 px on a
 * density-3 screen.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

import g.api.tools.GenericTypeUtils;

class GoodsMenuClickListener implements View.OnClickListener {

    GoodsMenuClickListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    final MeHomeGoodsActivity activity;

    @Override
    public void onClick(View v) {
        activity.bottomMenu.showAsDropDown(v, 0, -GenericTypeUtils
                .dp2px(v.getContext(), 8.0F));
    }
}
