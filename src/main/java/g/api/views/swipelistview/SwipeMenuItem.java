/*
 * Holds the look of one menu button. SwipeMenuLayout reads these values once, when it builds a
 * row's buttons, and adds up the widths into the menu's total width.
 */
package g.api.views.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a title on a background.
 */
public class SwipeMenuItem {

    private String title;
    /**
     * Opaque white by default.
     */
    private int titleColor = 0xFFFFFFFF;
    private int titleSize = 16;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        // 72 dp converted to pixels and truncated: at density 2.0 this gives 144, at 1.5 it gives
        // 108.
        width = (int) (72 * context.getResources().getDisplayMetrics().density);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * In sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * In px; 72dp unless set.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
