/*
 * Keeps a list of tabs whose positions match the indicator order in the TabWidget, and swaps their
 * fragments in one transaction per switch. setup must run before addTab, which uses the
 * FragmentManager and the widget that setup finds and links back to this host. Indicator clicks
 * then reach setCurrentTab through that link.
 */
package g.api.app.tabhost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fragment per tab in the container given to setup; a tab's fragment is added under its
 * spec tag and is detached, not removed, while another tab shows. The TabWidget is the child with
 * id android.R.id.tabs.
 */
public class FragmentTabHost extends LinearLayout {

    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabWidget tabWidget;
    private final List<Tab> tabs = new ArrayList<Tab>();
    /**
     * -1 means no tab is shown yet; addTab uses it to select the first tab it adds.
     */
    private int currentTab = -1;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setup(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // If no child has id android.R.id.tabs, the next line throws a NullPointerException.
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabWidget.host = this;
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public TabSpec newTabSpec(String tag) {
        return new TabSpec(tag);
    }

    public void addTab(TabSpec spec, Class<?> fragmentClass, Bundle args) {
        Tab tab = new Tab(spec.tag, fragmentClass, args);
        // A fragment restored by the FragmentManager is reused and kept hidden until selected.
        tab.fragment = fragmentManager.findFragmentByTag(spec.tag);
        // Detached so only the selected tab's fragment stays attached; setCurrentTab attaches it
        // again later.
        if (tab.fragment != null && !tab.fragment.isDetached()) {
            fragmentManager.beginTransaction().detach(tab.fragment).commit();
        }
        tabs.add(tab);
        tabWidget.addIndicator(spec.indicator);
        // Only the first added tab triggers this, because setCurrentTab(0) leaves currentTab at 0
        // for later adds.
        if (currentTab == -1) {
            tabWidget.selectTab(0);
            setCurrentTab(0);
        }
    }

    public void setCurrentTab(int index) {
        // Out-of-range indices and the tab already shown do nothing, so no empty transaction is
        // committed.
        if (index < 0 || index >= tabs.size() || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab != -1 && tabs.get(currentTab).fragment != null) {
            transaction.detach(tabs.get(currentTab).fragment);
        }
        Tab tab = tabs.get(index);
        if (tab.fragment == null) {
            // Created on first selection and added under the tab's tag, so addTab can find it
            // after the FragmentManager restores state.
            tab.fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
            transaction.add(containerId, tab.fragment, tab.tag);
        } else {
            transaction.attach(tab.fragment);
        }
        currentTab = index;
        // Commits even after the activity has saved its state; a switch made then can be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    private static class Tab {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
