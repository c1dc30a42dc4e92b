/*
 * Hosts four MePublishFragment tabs, one per goods status, in a view pager with scrolling turned
 * off. initTabs passes each tab its index as "position" and starts on tab 1. When the activity
 * resumes and any App change flag is set, it broadcasts the stored tab position.
 * MePublishFragment.onTabPositionChanged compares that position with its own tab and clears the
 * flag it handles.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;

import g.api.app.AbsTabInfoFragment;
import g.api.app.AbsTabStateActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.TabInfo;
import g.api.views.viewpager.TabTitleIndicator;
import g.api.views.viewpager.TabViewPager;

import java.util.List;

public class MePublishTabActivity extends AbsTabStateActivity {

    /**
     * Stays -1 until initTabs sets it to 1; onResume broadcasts this value.
     */
    int tabPosition = -1;

    private String[] tabTitles = new String[]{"草稿", "已发布", "交易中", "已送出"};

    @Override
    protected void initViews() {
        TextView tv = (TextView) findViewById(R.id.layout_head_title_tv);
        tv.setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.layout_head_back_iv)).setOnClickListener(new MePublishTabBackListener(this));

        setOnPageChangeListener(new MePublishTabPageListener(this));
    }

    /* 上下架结束后需要刷新页面 */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
        if (
                App.isGoodsOffShelf() || App.isGoodsOnShelf() || App.isGoodsUpdated() || App.isGoodsPublished()
                ) {
            sendTabPosition(tabPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    final void sendTabPosition(int position) {
        // The broadcast action is AbsTabInfoFragment's class name, and the position goes in
        // EXTRA_TAB_POSITION.
        Intent intent = new Intent(AbsTabInfoFragment.class.getName());
        intent.putExtra(AbsTabInfoFragment.EXTRA_TAB_POSITION, position);
        sendBroadcast(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected ViewPager initViewPager() {
        TabViewPager viewPager = (TabViewPager) findViewById(R.id.viewpager);
        viewPager.setCanScroll(false);
        return viewPager;
    }

    @Override
    protected TabTitleIndicator initTabTitleIndicator() {
        TabTitleIndicator indicator = (TabTitleIndicator) findViewById(R.id.indicator);
        indicator.setIndicatorStyle(0xff09bb07, g.api.tools.GenericTypeUtils.dp2px(this, 2), 0, 0)
                .setTextColors(GenericTypeUtils.createColorStateList(0xff000000, 0xff09bb07, 0xff09bb07, 0xff000000))
                .setTextSize(getResources().getDimension(R.dimen.h_size_large))
                .setSelectedTextSize(getResources().getDimension(R.dimen.h_size_large));
        return indicator;
    }

    @Override
    protected int initTabs(List<TabInfo> list) {
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle args = new Bundle();
            args.putInt("position", i);
            list.add(new TabInfo(i, tabTitles[i], MePublishFragment.class, args));
        }
        tabPosition = 1;
        return tabPosition;
    }
}
