/*
 * For each translucent-bar flag set on the window when the manager is built, adds a plain coloured
 * view to the activity's decor view, sized to that system bar's height. Only the status bar view
 * is kept in a field: setTintColor, setTintAlpha, setVisibility and animateAlpha act on it alone,
 * while the navigation bar view keeps the colour the config gave it.
 */
package g.api.views.tint;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Coloured views behind the system bars of an activity. They are shown only where the window lets
 * its content run under a translucent bar; elsewhere the bar keeps its own colour.
 */
public class TintManager {

    private static final int FLAG_TRANSLUCENT_STATUS = 0x04000000;
    private static final int FLAG_TRANSLUCENT_NAVIGATION = 0x08000000;

    private final View statusBarView;

    public TintManager(Activity activity, TintConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int flags = activity.getWindow().getAttributes().flags;
        statusBarView = new View(activity);
        // The status view is coloured whether or not it is added below.
        setTintColor(config.getStatusBarTintColor());
        if ((flags & FLAG_TRANSLUCENT_STATUS) != 0) {
            decor.addView(statusBarView, barParams(activity, "status_bar_height", Gravity.TOP));
        }
        if ((flags & FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            View navigationBarView = new View(activity);
            navigationBarView.setBackgroundColor(config.getNavigationBarTintColor());
            decor.addView(navigationBarView, barParams(activity, "navigation_bar_height", Gravity.BOTTOM));
        }
    }

    private static FrameLayout.LayoutParams barParams(Activity activity, String heightName, int gravity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(heightName, "dimen", "android");
        // A height name the platform lacks gives id 0 and a bar of zero height.
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height);
        // Gravity places the status view at the top and the navigation view at the bottom.
        lp.gravity = gravity;
        return lp;
    }

    public void setTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setTintAlpha(float alpha) {
        statusBarView.setAlpha(alpha);
    }

    public void setVisibility(int visibility) {
        statusBarView.setVisibility(visibility);
    }

    public void animateAlpha(float from, float to, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // A view animation fades what is drawn without changing the alpha value set by
        // setTintAlpha.
        statusBarView.startAnimation(animation);
    }
}
