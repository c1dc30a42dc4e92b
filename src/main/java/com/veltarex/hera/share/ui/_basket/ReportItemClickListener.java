/*
 * Handles taps in the scan screen's option popup; only the report option acts, opening
 * GoodsTipoffFragment inside a FragmentShellActivity for the activity's goods id.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.FragmentShellActivity;

class ReportItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsDetailScanActivity activity;

    ReportItemClickListener(GoodsDetailScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionItem item = activity.sharePopup.getOption(position);
        if ("举报".equals(item.getLabel())) {
            // The report screen opens only when ensureLoggedIn returns true.
            if (ServiceUtil.ensureLoggedIn(parent.getContext())) {
                Bundle args = new Bundle();
                // The goods id travels to the fragment in its argument bundle under the GOODS_ID
                // key.
                args.putString("GOODS_ID", activity.goodsId);
                Intent intent = FragmentShellActivity.createIntent(parent.getContext(), GoodsTipoffFragment.class, args);
                // A null intent is skipped rather than started.
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        }
    }
}
