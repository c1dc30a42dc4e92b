package g.api.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.HashSet;
import java.util.Set;

/**
 * Hosts one fragment, named by the extra "fragname" and given the Bundle extra "fragargs".
 */
public class FragmentShellActivity extends AbsBaseActivity {

    /**
     * Fragment class names whose shell is being started or is open.
     */
    private static final Set<String> OPEN_FRAGMENTS = new HashSet<String>();

    private String fragmentName;

    /**
     * Returns null while a shell for the same fragment class is already starting or open.
     */
    public static Intent createIntent(Context context, Class<?> fragmentClass, Bundle args) {
        if (isDuplicateLaunch(fragmentClass.getName())) {
            return null;
        }
        Intent intent = new Intent(context, FragmentShellActivity.class);
        intent.putExtra("fragname", fragmentClass.getName());
        intent.putExtra("fragargs", args);
        return intent;
    }

    /**
     * Marks the fragment as launching; true when it already was.
     */
    protected static boolean isDuplicateLaunch(String fragmentClassName) {
        synchronized (OPEN_FRAGMENTS) {
            return !OPEN_FRAGMENTS.add(fragmentClassName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentName = getIntent().getStringExtra("fragname");
        synchronized (OPEN_FRAGMENTS) {
            OPEN_FRAGMENTS.add(fragmentName);
        }
        if (savedInstanceState == null && fragmentName != null) {
            Fragment fragment = Fragment.instantiate(this, fragmentName,
                    getIntent().getBundleExtra("fragargs"));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (OPEN_FRAGMENTS) {
            OPEN_FRAGMENTS.remove(fragmentName);
        }
    }

    /**
     * Shows fragment in place of the current one; back returns to the previous one.
     */
    public void showFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
