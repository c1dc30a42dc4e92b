package g.api.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import g.api.views.tint.TintConfig;
import g.api.views.tint.TintManager;

public abstract class AbsBaseActivity extends FragmentActivity {

    private TintManager tintManager;
    private FinishListener finishListener;
    private BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintConfig config = new TintConfig();
        applyDefaultTint(config);
        tintManager = new TintManager(this, config);
    }

    /**
     * Called once from onCreate with the default bar colours; a tint colour of 0 means no tint.
     */
    protected void applyDefaultTint(TintConfig config) {
    }

    TintManager getTintManager() {
        return tintManager;
    }

    /**
     * Load hook: screens call it with (true, false) to load more and (false, true) to refresh.
     */
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    @Override
    public void finish() {
        FinishListener l = finishListener;
        if (l != null) {
            l.beforeFinish();
        }
        super.finish();
        if (l != null) {
            l.afterFinish();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressHandler != null && backPressHandler.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
