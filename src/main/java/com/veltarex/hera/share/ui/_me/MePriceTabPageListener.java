/*
 * Keeps MePriceTabActivity's currentTab in step with the ViewPager: when a page is selected, it
 * stores the position and then calls selectTab with it, while the scroll callbacks do nothing.
 */
package com.veltarex.hera.share.ui._me;

import android.support.v4.view.ViewPager;

class MePriceTabPageListener implements ViewPager.OnPageChangeListener {

    final MePriceTabActivity activity;

    MePriceTabPageListener(MePriceTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.currentTab = position;
        activity.selectTab(activity.currentTab);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
