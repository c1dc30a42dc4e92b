package g.api.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import g.api.views.tint.TintManager;

public abstract class AbsBaseFragment extends Fragment {

    /**
     * Kept across onCreateView calls; null forces the subclass to inflate again.
     */
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof AbsBaseActivity) {
            applyDefaultTint(((AbsBaseActivity) getActivity()).getTintManager());
        }
    }

    /**
     * Hands the host activity's status-bar tint to the fragment, inside super.onCreate.
     */
    protected void applyDefaultTint(TintManager tintManager) {
    }

    /**
     * Load hook: callers pass (true, false) to load more and (false, true) to refresh.
     */
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
