/*
 * Hosts the score screen as a pager of three MePriceFragment tabs. initViews sets the title from
 * the "title" extra and shows the score cached in ServiceUtil's common data. When login data
 * exists, it replaces that score with the one from a fresh info_common request. initTabs gives
 * each tab its index under "position", which the fragment maps to its filter. selectTab broadcasts
 * a position under EXTRA_TAB_POSITION with the AbsTabInfoFragment class name as action.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr._my.InfoCommonBean;
import com.veltarex.service.dr._my.UPMy;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsTabInfoFragment;
import g.api.app.AbsTabStateActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.TabInfo;
import g.api.views.viewpager.TabTitleIndicator;
import g.api.views.viewpager.TabViewPager;

import java.util.List;

/**
 * 我的积分
 * 
 */
public class MePriceTabActivity extends AbsTabStateActivity {

    /**
     * -1 until initTabs sets it to the starting tab.
     */
    int currentTab = -1;
    TextView scoreView;
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.pub_tv_title)).setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.pub_tv_back)).setOnClickListener(new MePriceTabBackListener(this));

        this.scoreView = (TextView) findViewById(R.id.pft_my_price_tv);
        // The cached value shows at once; the request below overwrites it only on success with a
        // non-null result.
        scoreView.setText("" + ServiceUtil.getCommonData(MePriceTabActivity.this).score);

        TextView pft_rule_tv = (TextView) findViewById(R.id.pub_tv_right_txt);
        pft_rule_tv.setTextColor(GenericTypeUtils.createColorStateList(
                0xff09bb07, Color.BLACK, Color.BLACK, 0xff09bb07));
        pft_rule_tv.setText("积蟹仔规则");
        pft_rule_tv.setOnClickListener(new ScoreRuleClickListener(this, pft_rule_tv));
        
        setOnPageChangeListener(new MePriceTabPageListener(this));
        if (ServiceUtil.hasLoginData(this)) {
            UPMy.getInstance().info_common(this, new ServiceUtil.CommonGsonCallBack(this) {
                @Override
                protected void onDoSuccess(InfoCommonBean t) {
                    super.onDoSuccess(t);
                    if (t.result != null) {
                        scoreView.setText("" + t.result.score);
                    }
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    final void selectTab(int position) {
        Intent intent = new Intent(AbsTabInfoFragment.class.getName());
        intent.putExtra(AbsTabInfoFragment.EXTRA_TAB_POSITION, position);
        // Sent as a system broadcast, so every receiver registered for this action gets the
        // position, not only the visible fragment.
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_tabhost_pufntop;
    }

    @Override
    protected ViewPager initViewPager() {
        TabViewPager viewPager = (TabViewPager) findViewById(R.id.viewpic_tab);
        // Swiping between pages is turned off on this pager.
        viewPager.setCanScroll(false);
        return viewPager;
    }
    @Override
    protected TabTitleIndicator initTabTitleIndicator() {
        TabTitleIndicator tabIndicator = (TabTitleIndicator) findViewById(R.id.myPriceTypeIndicator);
        tabIndicator.setIndicatorStyle(0xff09bb07, GenericTypeUtils.dp2px(this, 2.0F), 0.0F, 0.0F)// 底部指示器
                .setTextColors(GenericTypeUtils.createColorStateList(Color.BLACK, 0xff09bb07, 0xff09bb07, Color.BLACK))// 文字颜色
                .setTextSize(getResources().getDimension(R.dimen.text_size_l))// 文字大小
                .setPadding(getResources().getDimension(R.dimen.text_size_l)); // 文字间距
       
        return tabIndicator;
    }

    /**
     * Index order must match MePriceFragment's filter: 0 all, 1 income (isin true), 2 expense
     * (isin false).
     */
    private String[] tabTitles = new String[] {
            "全部", "收入", "支出"
    };

    @Override
    protected int initTabs(final List<TabInfo> lists) {
        // The bound of 3 must not exceed tabTitles.length; each tab's Bundle carries its index as
        // "position".
        for (int i = 0; i < 3; i++) {
            Bundle b = new Bundle();
            b.putInt("position", i);
            lists.add(new TabInfo(i, tabTitles[i],
                    MePriceFragment.class, b));
        }
        // Starting on tab 0 matches MePriceFragment, which refreshes automatically only at
        // position 0 when its views are built.
        currentTab = 0;
        return currentTab;
    }

}
