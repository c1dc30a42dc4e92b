/*
 * Handles a tap on a share item inside ShareFragment. It records a social analytics event with the
 * platform name, the logged-in user's uid and the tag "goods_or_order", then dismisses the dialog.
 * It returns false, so ShareViewItem still goes on to perform the share.
 */
package com.veltarex.ssdk.share;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.util.ServiceUtil;

class FragmentShareItemListener implements ShareItemClickListener {
    final ShareFragment shareFragment;

    FragmentShareItemListener(ShareFragment shareFragment) {
        this.shareFragment = shareFragment;
    }

    @Override
    public boolean onShareItemClick(int itemIndex, String platformName) {
        Analytics.recordSocialEvent(
                shareFragment.getActivity(),
                platformName,
                ServiceUtil.getLoginData(shareFragment.getActivity()).uid,
                "goods_or_order");
        shareFragment.dismiss();
        // False means the tap is not intercepted and the share proceeds.
        return false;
    }
}
