/*
 * TextView drawn as a rounded badge. It owns a GradientDrawable that serves as its background, so
 * radius and colour changes alter that one drawable and then redraw.
 */
package g.api.views.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A count or dot on a rounded coloured background, shown or hidden with showBadge.
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0xFFFF0000);
        // 8 dp converted to pixels; setBadgeRadius, by contrast, takes pixels directly.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setBadgeRadius(int radius) {
        background.setCornerRadius(radius);
        invalidate();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void showBadge(boolean show) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        setVisibility(show ? VISIBLE : GONE);
    }
}
