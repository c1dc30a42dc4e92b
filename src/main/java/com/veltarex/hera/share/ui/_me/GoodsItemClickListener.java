/*
 * Routes taps on the goods page's bottom menu by the label of the tapped option. Some labels are
 * fixed texts and others come from string resources. An option does nothing unless its label
 * matches one of them exactly.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr._member.HomeInfoBean;
import com.veltarex.service.util.ServiceUtil;

class GoodsItemClickListener implements
        AdapterView.OnItemClickListener {

    GoodsItemClickListener(MeHomeGoodsActivity activity) {
        this.activity = activity;
    }

    final MeHomeGoodsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem item = activity.bottomMenu.getOption(position);
        // Chat starts only if the login check passes and the option's extras hold non-null uid,
        // unickname and uheader; otherwise the tap is ignored.
        if ("联系TA".equals(item.getLabel())) {
            if (ServiceUtil.ensureLoggedIn(parent.getContext())) {
                Bundle bundle = item.getExtras();
                if (bundle != null) {
                    String uid = bundle.getString("uid");
                    String unickname = bundle.getString("unickname");
                    String uheader = bundle.getString("uheader");
                    if (uid != null && unickname != null && uheader != null) {
                        AppDialog.startChat(parent.getContext(), uid, unickname, uheader, null, null, null);
                    }
                }
            }
        } else if ("更多".equals(item.getLabel())) {
            // Reuses the contact layout's own click handling by simulating a click on it.
            activity.contactLayout.performClick();
        } else if (activity.getString(R.string.me_btn_view_map).equals(item.getLabel())) {
            Intent intent = new Intent(parent.getContext(), MeHomeGoodsMapActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, a map activity already in the task is brought back and
            // the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("USER_ID", activity.userId);
            activity.startActivity(intent);
        } else if (activity.getString(R.string.me_btn_set_private).equals(item.getLabel())
                || activity.getString(R.string.me_btn_set_public).equals(item.getLabel())) {
            Bundle bundle = item.getExtras();
            // Both the private and public labels go to toggleFocus, which gets the option's
            // serialized bean and its menu position.
            activity.toggleFocus((HomeInfoBean) bundle.getSerializable("bean"), position);
        }
    }
}
