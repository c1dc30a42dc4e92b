/*
 * Tracks page changes in the order tabs; only selection is acted on and both scroll callbacks do
 * nothing.
 */
package com.veltarex.hera.share.ui._me;

import android.support.v4.view.ViewPager;

class OrderTabPageListener implements ViewPager.OnPageChangeListener {
    final OrderTabActivity activity;

    OrderTabPageListener(OrderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The field is set first, so the broadcast sends the newly selected index read back from
        // it.
        activity.currentTab = position;
        activity.sendTabBroadcast(activity.currentTab);
    }
}
