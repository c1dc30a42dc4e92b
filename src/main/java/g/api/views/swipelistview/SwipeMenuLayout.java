/*
 * Lays a list row out as the adapter's content view with a horizontal strip of menu buttons just
 * past its right edge, and slides both left by one offset kept between 0 and the menu's total
 * width. During a drag the offset comes from SwipeMenuListView; when opening or closing it comes
 * from a Scroller stepped by a runnable posted about every 16 ms. Changes in open state and button
 * clicks are reported back to the owning SwipeMenuListView.
 */
package g.api.views.swipelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A row of a SwipeMenuListView: the adapter's view, with the menu to its right that slides in as
 * the row is swiped left.
 */
class SwipeMenuLayout extends ViewGroup {

    private static final int DURATION = 200;
    private static final int FRAME_DELAY = 16;

    private final SwipeMenuListView listView;
    private View contentView;
    private final LinearLayout menuView;
    final SwipeMenu menu;
    int position;
    boolean swipeEnabled;
    private int menuWidth;
    /**
     * Pixels the content is shifted left; menuWidth means fully open.
     */
    private int offset;
    private boolean open;

    private final Scroller scroller;
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Once the scroller is done, the row snaps to its final x, so it ends exactly at 0 or
            // at menuWidth.
            boolean more = scroller.computeScrollOffset() && !scroller.isFinished();
            swipeTo(more ? scroller.getCurrX() : scroller.getFinalX());
            if (more) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        Context context = listView.getContext();
        scroller = new Scroller(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeMenuLayout.this.listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            // Each button gets its item's width and fills the row's height; menuWidth is their
            // sum, so two 144 px items give 288.
            menuWidth += item.getWidth();
        }
        setContentView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // A view still held by another parent cannot be added, so it is detached first; index 0
        // keeps the content before the menu in child order.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    boolean canSwipe() {
        // A menu with no items has width 0 and never opens.
        return swipeEnabled && menuWidth > 0;
    }

    boolean isOpen() {
        return open;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getOffset() {
        return offset;
    }

    void swipeTo(int x) {
        // Clamped: with menuWidth 144, swipeTo(-30) gives 0 and swipeTo(200) gives 144.
        offset = Math.max(0, Math.min(menuWidth, x));
        layoutChildren();
    }

    void smoothOpen() {
        // The open state flips, and the listener fires, when the animation starts, not when it
        // ends.
        setOpen(true);
        scrollTo(menuWidth);
    }

    void smoothClose() {
        setOpen(false);
        scrollTo(0);
    }

    void closeNow() {
        // Stops any running animation so it cannot move the row after the snap.
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        setOpen(false);
        swipeTo(0);
    }

    private void setOpen(boolean open) {
        // Only real changes reach the list, so repeated closes don't repeat onSwipeClosed.
        if (this.open != open) {
            this.open = open;
            listView.onRowStateChanged(this, open);
        }
    }

    private void scrollTo(int x) {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        // Starts from the current offset, so an animation begun mid-drag or mid-scroll continues
        // without a jump.
        scroller.startScroll(offset, 0, x - offset, 0, DURATION);
        postDelayed(scrollStep, FRAME_DELAY);
    }

    /** A content view added without layout params spans the row, as a list row does. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        int contentWidth = lp == null ? LayoutParams.MATCH_PARENT : lp.width;
        int contentHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, contentWidth),
                getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
        int height = contentView.getMeasuredHeight();
        // The menu is exactly menuWidth wide and as tall as the content, and the content alone
        // sets the row's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: width 400, menuWidth 144 and offset 144 put the content at -144..256 and the
        // menu at 256..400; at offset 0 the menu sits past the right edge.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuWidth, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending steps so the runnable does not run on a detached row.
        removeCallbacks(scrollStep);
    }
}
