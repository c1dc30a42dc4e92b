package g.api.views.viewpager;

import android.os.Bundle;

/**
 * One tab of a tab pager: its title, and the fragment class with its arguments.
 */
public class TabInfo {

    private final String title;
    private final Class<?> fragmentClass;
    private final Bundle args;

    public TabInfo(int id, String title, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArgs() {
        return args;
    }
}
