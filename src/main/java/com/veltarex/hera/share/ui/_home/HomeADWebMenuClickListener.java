/*
 * Opens the activity's menu popup as a dropdown under the clicked view. The popup is raised by
 * 8dp, converted to pixels for the view's screen density.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

import g.api.tools.GenericTypeUtils;

class HomeADWebMenuClickListener implements View.OnClickListener {

    final HomeADWebActivity activity;

    HomeADWebMenuClickListener(HomeADWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.showAsDropDown(v, 0, -GenericTypeUtils.dp2px(v.getContext(), 8.0F));
    }
}
