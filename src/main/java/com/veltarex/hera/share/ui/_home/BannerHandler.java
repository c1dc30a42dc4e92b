/*
 * Drives banner auto-scroll through delayed messages on this handler's thread. Message 0 moves the
 * pager forward one page with animation and queues itself again after bannerDelay, while message 1
 * only queues that first advance. The chain stops once getIsRun reports false, and any other what
 * value is ignored.
 */
package com.veltarex.hera.share.ui._home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final HomeHeaderView headerView;

    BannerHandler(HomeHeaderView headerView) {
        super();
        this.headerView = headerView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0: {
                this.headerView.viewPager.setCurrentItem(this.headerView.viewPager.getCurrentItem() + 1, true);
                if(this.headerView.viewPager.getIsRun()) {
                    this.sendEmptyMessageDelayed(0, this.headerView.bannerDelay);
                }
                break;
            }
            case 1: {
                if(this.headerView.viewPager.getIsRun()) {
                    this.sendEmptyMessageDelayed(0, this.headerView.bannerDelay);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
