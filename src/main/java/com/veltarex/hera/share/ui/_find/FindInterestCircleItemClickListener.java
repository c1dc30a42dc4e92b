/*
 * Handles taps on the popup menu of FindInterestCircleActivity; only one option acts.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

class FindInterestCircleItemClickListener implements AdapterView.OnItemClickListener {
    final FindInterestCircleActivity activity;

    FindInterestCircleItemClickListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem option = activity.popupMenu.getOption(position);
        // The option is matched by comparing its label with the add_interest_circle string, not by
        // its position.
        if (activity.getString(R.string.add_interest_circle).equals(option.getLabel())) {
            // When ensureLoggedIn returns false, the handler stops and nothing opens.
            if (!ServiceUtil.ensureLoggedIn(view.getContext())) {
                return;
            }
            Intent intent = new Intent(activity, MyInterestCircleActivity.class);
            // Request code 1149 is the same one FindInterestCircleMyCircleClickListener uses.
            activity.startActivityForResult(intent, 1149);
        }
    }
}
