/*
 * Shows the user's orders of one kind in two tabs, unfinished and finished, both backed by
 * OrderFragment with different arguments. The order kind comes from the ORDER_TYPE extra and picks
 * the title. On each resume, the App-level order-change flags decide whether a broadcast is sent.
 * The broadcast carries the current tab position and asks the matching tab to reload.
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

public class OrderTabActivity extends AbsTabStateActivity {
    private OrderFragment.OrderType orderType;
    /**
     * Starts at -1 and is set to 0 by initTabs. It is package-private, so helpers in this package
     * such as the page listener can reach it.
     */
    int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // orderType is set before super.onCreate, so it is already available to initViews and
        // initTabs if the base class calls them during its onCreate.
        if (intent != null && intent.hasExtra("ORDER_TYPE"))
            orderType = (OrderFragment.OrderType) getIntent().getSerializableExtra("ORDER_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        // Without an ORDER_TYPE extra the title is left as the layout defines it.
        if (orderType != null) {
            titleView.setText(orderType == OrderFragment.OrderType.SEND ? "送出的" : "淘到的");
        }
        ImageView backButton = (ImageView) findViewById(R.id.header_left_menu_action);
        backButton.setOnClickListener(new OrderTabBackListener(this));

        setOnPageChangeListener(new OrderTabPageListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);

        // Ask the visible tab to reload when a refresh is pending
        if (App.isOnOrderChanged())
            sendTabBroadcast(currentTab);

        // Each flag is checked on its own, so when both are true two broadcasts go out for the
        // same tab.
        if (App.isOverOrderChanged())
            sendTabBroadcast(currentTab);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    final void sendTabBroadcast(int position) {
        // The action is the tab fragment class name and the extra names the target tab, so only
        // the tab at that position needs to react.
        Intent intent = new Intent(AbsTabInfoFragment.class.getName());
        intent.putExtra(AbsTabInfoFragment.EXTRA_TAB_POSITION, position);
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    protected ViewPager initViewPager() {
        TabViewPager viewPager = (TabViewPager) findViewById(R.id.main_header_tab_viewpager);
        // Swiping between pages is switched off on the pager.
        viewPager.setCanScroll(false);
        return viewPager;
    }

    @Override
    protected TabTitleIndicator initTabTitleIndicator() {
        TabTitleIndicator indicator = (TabTitleIndicator) findViewById(R.id.main_header_tab_indicator);
        // The indicator line is 2 dp high, and selected and unselected titles use the same text
        // size, so selection shows only through color.
        indicator.setIndicatorStyle(0xFF09BB07, GenericTypeUtils.dp2px(this, 2.0F), 0.0F, 0.0F).setTextColors(GenericTypeUtils.createColorStateList(0xFF000000, 0xFF09BB07, 0xFF09BB07, 0xFF000000)).setTextSize(getResources().getDimension(R.dimen.title_normal_size)).setSelectedTextSize(getResources().getDimension(R.dimen.title_normal_size));
        return indicator;
    }

    @Override
    protected int initTabs(List<TabInfo> list) {
        // The two tabs differ only in position and in state type; both get the same order type.
        Bundle ar_notfinished = new Bundle();
        ar_notfinished.putInt("position", 0);
        ar_notfinished.putSerializable("ORDER_TYPE", orderType);
        ar_notfinished.putSerializable("ORDER_STATE_TYPE", OrderFragment.OrderStateType.ON);
        list.add(new TabInfo(0, "未完成", OrderFragment.class, ar_notfinished));

        Bundle ar_over = new Bundle();
        ar_over.putInt("position", 1);
        ar_over.putSerializable("ORDER_TYPE", orderType);
        ar_over.putSerializable("ORDER_STATE_TYPE", OrderFragment.OrderStateType.OVER);
        list.add(new TabInfo(1, "已完成", OrderFragment.class, ar_over));

        // Tab 0, the unfinished orders, is shown first, and currentTab is kept in step so early
        // broadcasts target it.
        currentTab=0;
        return currentTab;
    }
}
