/*
 * Handles taps on the about-screen menu, where each view carries its index as a text tag. Index 1
 * offers a choice of app stores, 3 shows the guide again, 5 opens the user agreement in a web view
 * and 7 runs a version check. Any other index shows a not-supported message.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.GuideActivity;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.ui.CheckAppVersionFragment;
import com.veltarex.service.ui.ToAppStoreFragment;
import com.veltarex.service.ui.WebActivity;

class SetAboutClickListener implements View.OnClickListener {

    final SetAboutActivity activity;

    SetAboutClickListener(SetAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing tag, or one that is not a whole number, makes this line throw before any case
        // runs.
        int position = Integer.parseInt(v.getTag().toString());
        switch (position) {
            case 1:
                // The five app-store package names are fixed strings, so changing the offered
                // stores means editing this array.
                ToAppStoreFragment.showAppStores(v.getContext(), activity.getSupportFragmentManager(),
                        new String[]{"com.qihoo.appstore", "com.baidu.appsearch",
                                "com.tencent.android.qqdownloader", "com.huawei.appmarket",
                                "com.xiaomi.market"});
                break;
            case 3:
                Intent tutorialIntent = new Intent(v.getContext(), GuideActivity.class);
                // The guide is opened in view-only mode (EXTRA_IS_FOR_SEE true).
                tutorialIntent.putExtra(GuideActivity.EXTRA_IS_FOR_SEE, true);
                tutorialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(tutorialIntent);
                break;
            case 5:
                Intent webIntent = new Intent(v.getContext(), WebActivity.class);
                webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // WEB标题
                webIntent.putExtra("TITLE", SetAboutActivity.menuLabels[position]);
                // WEB网址
                webIntent.putExtra("URL", H5Path.getUserAgreementPath());
                activity.startActivity(webIntent);
                break;
            case 7:
                // The check runs through the activity's support fragment manager.
                CheckAppVersionFragment.checkVersion(activity, activity.getSupportFragmentManager(), true);
                break;
            default:
                AppDialog.showNotSupported(v.getContext());
                break;
        }
    }
}
