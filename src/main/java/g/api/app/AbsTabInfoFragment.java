/*
 * Lets a tab page react to tab changes. In onCreate it registers a receiver with the host activity
 * for the action equal to this class's name. Each matching broadcast calls onTabPositionChanged
 * with the position extra. onDestroy unregisters the receiver through the same activity, so
 * getActivity must be non-null in both.
 */
package g.api.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * A tab page that hears the tab position its activity broadcasts under the action
 * AbsTabInfoFragment.class.getName().
 */
public abstract class AbsTabInfoFragment extends AbsBaseFragment {

    /**
     * Key under which the sender puts the tab position.
     */
    public static final String EXTRA_TAB_POSITION = "tab_position";

    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the position passed on is -1.
            onTabPositionChanged(intent, intent.getIntExtra(EXTRA_TAB_POSITION, -1));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per onCreate, so each fragment instance has one receiver.
        getActivity().registerReceiver(tabReceiver, new IntentFilter(AbsTabInfoFragment.class.getName()));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a destroyed
        // fragment.
        getActivity().unregisterReceiver(tabReceiver);
        super.onDestroy();
    }

    protected abstract void onTabPositionChanged(Intent intent, int tabPosition);
}
