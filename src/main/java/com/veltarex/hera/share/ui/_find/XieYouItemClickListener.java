/*
 * Handles taps in the friend screen's more menu. Only the option whose label equals the
 * service_market_xieyou string does anything: it checks the login and opens the user's own list
 * screen.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

class XieYouItemClickListener implements AdapterView.OnItemClickListener {
    final FindXieYouActivity activity;

    XieYouItemClickListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem item = activity.moreMenu.getOption(position);
        // The option is matched by its label text rather than its position, so reordering the menu
        // does not change which option acts.
        if (activity.getString(R.string.service_market_xieyou).equals(item.getLabel())) {
            // When ensureLoggedIn returns false the tap stops here and nothing is opened.
            if (!ServiceUtil.ensureLoggedIn(view.getContext())) {
                return;
            }
            Intent intent = new Intent(activity, MyXieYouActivity.class);
            // The result is delivered to the activity under request code 1150.
            activity.startActivityForResult(intent, 1150);
        }
    }
}
