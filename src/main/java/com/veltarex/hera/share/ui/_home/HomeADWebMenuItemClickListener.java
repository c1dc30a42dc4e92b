/*
 * Handles picks in the web page's menu popup by matching the option's label against the share
 * string. Only that option acts, and it creates the JS bridge only after ensureLoggedIn passes.
 * Because labels are compared rather than positions, reordering the options does not change this.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

class HomeADWebMenuItemClickListener implements AdapterView.OnItemClickListener {

    final HomeADWebActivity activity;

    HomeADWebMenuItemClickListener(HomeADWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OptionItem item = activity.menuPopup.getOption(i);
        String title = item.getLabel();
        if (activity.getString(R.string.share).equals(title)) {
            if (ServiceUtil.ensureLoggedIn(view.getContext())) {
                activity.createJsBridge();
            }
        }
    }

}
