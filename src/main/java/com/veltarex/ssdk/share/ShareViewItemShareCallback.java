/*
 * Tells the owning ShareViewItem's ShareActionListener that a share was handed to a platform,
 * passing only the platform name. ShareViewItem gives it to ShareHelper, which passes it on to
 * ShareCore.
 */
package com.veltarex.ssdk.share;

import cn.sharesdk.framework.Platform;

class ShareViewItemShareCallback implements PlatformShareCallback {
    final ShareViewItem shareViewItem;

    ShareViewItemShareCallback(ShareViewItem shareViewItem) {
        this.shareViewItem = shareViewItem;
    }

    @Override
    public void onPlatformShare(Platform platform, Platform.ShareParams shareParams) {
        // The listener is read when the callback fires, so a listener set after the tap is still
        // used.
        if (shareViewItem.shareActionListener != null) {
            shareViewItem.shareActionListener.onShareAction(shareViewItem.getContext(), platform.getName());
        }
    }
}
