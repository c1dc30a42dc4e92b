package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;

/**
 * The menu's only titled row, "宝贝地图", opens the map of the user's goods.
 */
class MeHomeActionClickListener implements View.OnClickListener {
    final MeHomeActivity activity;

    MeHomeActionClickListener(MeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MeHomeGoodsMapActivity.class);
        intent.putExtra("USER_ID", activity.userId);
        activity.startActivity(intent);
    }
}
