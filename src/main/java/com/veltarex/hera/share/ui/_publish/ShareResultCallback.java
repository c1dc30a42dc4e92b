/*
 * Reports share outcomes for the goods on the success screen: the platform-only overload requests
 * share score, and the overload with a target name records a share of fragment.goodsId typed as
 * goods.
 */
package com.veltarex.hera.share.ui._publish;

import android.content.Context;

import com.veltarex.service.dr._my.UPMy;
import com.veltarex.ssdk.share.ShareActionListener;

class ShareResultCallback implements ShareActionListener {

    final PublishSuccFragment fragment;

    ShareResultCallback(PublishSuccFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onShareAction(Context ctx, String sharePlatform) {
        UPMy.getInstance().score_sharesendscore(ctx, sharePlatform);
    }

    @Override
    public void onShareAction(Context context, String targetName,
                              String sharePlatform) {
        UPMy.getInstance().shareinto_add(context, targetName,
                fragment.goodsId, "goods", sharePlatform);
    }
}
