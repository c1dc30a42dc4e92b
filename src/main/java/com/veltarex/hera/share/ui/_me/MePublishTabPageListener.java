package com.veltarex.hera.share.ui._me;

import android.support.v4.view.ViewPager;

class MePublishTabPageListener implements ViewPager.OnPageChangeListener {

    final MePublishTabActivity activity;

    MePublishTabPageListener(MePublishTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tab is recorded before sendTabPosition, so the activity's state matches the page the user
        // swiped to.
        activity.tabPosition = position;
        activity.sendTabPosition(activity.tabPosition);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
