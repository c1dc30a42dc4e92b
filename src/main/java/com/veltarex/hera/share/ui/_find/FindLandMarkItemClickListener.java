/*
 * Handles taps on FindLandMarkActivity's popup menu. When the tapped option's label equals the
 * "mine" landmark string, it requires a logged-in user and then opens MyLandMarkActivity for a
 * result. Other options do nothing here.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

class FindLandMarkItemClickListener implements AdapterView.OnItemClickListener {
    final FindLandMarkActivity activity;

    FindLandMarkItemClickListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem item = activity.menuPopup.getOption(position);
        if (activity.getString(R.string.find_land_marks_mine).equals(item.getLabel())) {// 我选中的
            if (!ServiceUtil.ensureLoggedIn(view.getContext())) {
                return;
            }
            Intent intent = new Intent(activity, MyLandMarkActivity.class);
            // Request code 1151 lets FindLandMarkActivity tell this launch apart when the result
            // comes back.
            activity.startActivityForResult(intent, 1151);
        }
    }
}
