/*
 * Two overloads report a finished share. The one without a url calls UPMy's score_sharesendscore
 * with the platform name. The one with a url calls shareinto_add with the platform, a null third
 * value, "app" and the url.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

/**
 * Reports finished invite shares to the server.
 */
class MeFriendShareCallback implements ShareActionListener {
    final MeFriendActivity activity;

    MeFriendShareCallback(MeFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareAction(Context context, String platformName) {
        UPMy.getInstance().score_sharesendscore(context, platformName);
    }

    @Override
    public void onShareAction(Context context, String platformName, String url) {
        UPMy.getInstance().shareinto_add(context, platformName, null, "app", url);
    }
}
