package g.api.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import g.api.views.viewpager.TabInfo;
import g.api.views.viewpager.TabTitleIndicator;

/**
 * A screen of fragment tabs: a ViewPager of the TabInfo fragments with a TabTitleIndicator above
 * it. onCreate builds it from the hooks, in the order layout, pager, indicator, tabs, views.
 */
public abstract class AbsTabStateActivity extends AbsBaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewPager = initViewPager();
        TabTitleIndicator indicator = initTabTitleIndicator();
        final List<TabInfo> tabs = new ArrayList<TabInfo>();
        int currentTab = initTabs(tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TabInfo tab = tabs.get(position);
                return Fragment.instantiate(AbsTabStateActivity.this, tab.getFragmentClass().getName(), tab.getArgs());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        viewPager.setCurrentItem(currentTab);
        indicator.setViewPager(viewPager);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract ViewPager initViewPager();

    protected abstract TabTitleIndicator initTabTitleIndicator();

    /**
     * Fills tabs and returns the index of the tab to show first.
     */
    protected abstract int initTabs(List<TabInfo> tabs);

    protected abstract void initViews();

    /**
     * Adds listener to the pager; the indicator keeps its own.
     */
    protected void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }
}
