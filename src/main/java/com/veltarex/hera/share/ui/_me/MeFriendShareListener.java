/*
 * Called when a share platform is picked. A logged-in user's pick is recorded as an "invite"
 * social event with the platform and the user id, a logged-out pick is not recorded, and the click
 * returns false on both paths.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareItemClickListener;

/**
 * Records the invite share and lets the share panel go on with it.
 */
class MeFriendShareListener implements ShareItemClickListener {
    final MeFriendActivity activity;

    MeFriendShareListener(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShareItemClick(int position, String platformName) {
        if (ServiceUtil.hasLoginData(activity)) {
            Analytics.recordSocialEvent(activity, platformName, ServiceUtil.getLoginData(activity).uid, "invite");
        }
        return false;
    }
}
