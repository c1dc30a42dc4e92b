/*
 * Forwards a completed share to the ShareActionListener of a ShareViewItem, passing the platform
 * name and the url captured when the item was tapped. Errors and cancels are ignored. Because
 * ShareViewItem sets it as the ShareHelper's platform listener, ShareHelper's own result toasts do
 * not appear for these shares.
 */
package com.veltarex.ssdk.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
    final ShareViewItem shareViewItem;
    final String shareUrl;

    ShareResultListener(ShareViewItem shareViewItem, String shareUrl) {
        this.shareViewItem = shareViewItem;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // The listener is read at completion time, so the one current then is used, or none if it
        // is null.
        if (shareViewItem.shareActionListener != null) {
            shareViewItem.shareActionListener.onShareAction(shareViewItem.getContext(), platform.getName(), shareUrl);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // do nothing
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // do nothing
    }
}
