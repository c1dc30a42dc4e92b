/*
 * Reports share actions for the ad web page to UPMy. The two-argument call passes the platform to
 * score_sharesendscore. The three-argument call passes shareinto_add the page's id, the fixed kind
 * "activity" and the type.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

class HomeADWebShareCallback implements ShareActionListener {

    final HomeADWebActivity activity;

    HomeADWebShareCallback(HomeADWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareAction(Context context, String plateform) {
        UPMy.getInstance().score_sharesendscore(context, plateform);
    }

    @Override
    public void onShareAction(Context context, String plateform, String type) {
        UPMy.getInstance().shareinto_add(context, plateform, activity.webBean.id, "activity", type);
    }

}
