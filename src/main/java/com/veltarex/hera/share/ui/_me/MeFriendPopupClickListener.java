package com.veltarex.hera.share.ui._me;

import android.view.View;

/**
 * Opens the copy options under the tapped view.
 */
class MeFriendPopupClickListener implements View.OnClickListener {
    final MeFriendActivity activity;

    MeFriendPopupClickListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareMenuDialog.showAsDropDown(v);
    }
}
