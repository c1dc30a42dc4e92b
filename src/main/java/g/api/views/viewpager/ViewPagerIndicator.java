/*
 * Draws one dot per real page of a ViewPager and marks the current one. It listens to the pager
 * through its own listener and passes every callback on to the optional outside listener. The
 * caller supplies the pager's item count through setItemsCount. With looping on and more than two
 * items, dotCount and dotIndex leave out the two end copies, and loopJump moves the pager from a
 * copy to its real page once scrolling stops. setItemsCount and setForInfiniteLoop should be
 * called before setViewPager, because setViewPager reads isLooping to move off the leading copy.
 */
package g.api.views.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots showing a ViewPager's page. In infinite-loop mode the pager's items are those of
 * toInfiniteList (the last item, the items, the first item): reaching either copy jumps to the
 * real page, and the dots count only the real items.
 */
public class ViewPagerIndicator extends View {

    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintUnselect = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The pager's full item count, including both copies when looping; only the caller sets it,
     * and the adapter is never read.
     */
    private int itemsCount;
    private boolean infiniteLoop;
    private boolean centered;
    private boolean snap;
    private float selectedRadius;
    private float unselectRadius;
    private float centerSpacing;
    private int currentPage;
    /**
     * Lets onPageSelected tell a change made while idle from one made during a drag.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float pageOffset;

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Without snap the dot follows the drag, with position as the left page and
            // positionOffset as the fraction of the way to the next.
            if (!snap) {
                currentPage = position;
                pageOffset = positionOffset;
                invalidate();
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (snap) {
                currentPage = position;
                invalidate();
            }
            // A change made while idle, such as setCurrentItem without animation, may bring no
            // later idle callback, so the jump is also posted here; during a drag it is left to
            // onPageScrollStateChanged.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE && isLooping()) {
                post(loopJump);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE && isLooping()) {
                post(loopJump);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Moves from a copy at either end of the looped list to the real page it shows.
     */
    private final Runnable loopJump = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || !isLooping()) {
                return;
            }
            // With three real items, itemsCount is 5: item 0 (copy of the last) jumps to 3 and
            // item 4 (copy of the first) jumps to 1, both without animation so the swap is not
            // seen.
            int item = viewPager.getCurrentItem();
            if (item == 0) {
                viewPager.setCurrentItem(itemsCount - 2, false);
            } else if (item == itemsCount - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    };

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        selectedRadius = unselectRadius = 3 * density;
        centerSpacing = 12 * density;
        paintSelected.setStyle(Paint.Style.FILL);
        paintSelected.setColor(0xFFFFFFFF);
        paintUnselect.setStyle(Paint.Style.FILL);
        paintUnselect.setColor(0x88FFFFFF);
    }

    /**
     * The list for an infinitely looping pager: a copy of the last item, the items, and a copy of
     * the first item. Lists of fewer than two items are returned as they are.
     */
    public static <T> List<T> toInfiniteList(List<T> list) {
        // Always a new list, which is empty for null input; [A, B, C] gives [C, A, B, C, A].
        List<T> result = new ArrayList<T>();
        if (list == null) {
            return result;
        }
        if (list.size() > 1) {
            result.add(list.get(list.size() - 1));
            result.addAll(list);
            result.add(list.get(0));
        } else {
            result.addAll(list);
        }
        return result;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pagerListener);
        currentPage = pager.getCurrentItem();
        pageOffset = 0;
        // Item 0 of a looping pager is the copy of the last item, so the pager goes straight to 1,
        // the first real item.
        if (isLooping() && currentPage == 0) {
            pager.setCurrentItem(1, false);
            currentPage = 1;
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Also changes the measured width, hence requestLayout as well as invalidate.
     */
    public void setItemsCount(int count) {
        itemsCount = count;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setForInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * With snap the selected dot jumps when a page is selected instead of following the drag.
     */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setSelectedColor(int color) {
        paintSelected.setColor(color);
        invalidate();
    }

    public void setUnselectColor(int color) {
        paintUnselect.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        selectedRadius = unselectRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setSelectedRadius(float radius) {
        selectedRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setUnselectRadius(float radius) {
        unselectRadius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * Distance between the centres of two dots.
     */
    public void setCenterSpacing(float spacing) {
        centerSpacing = spacing;
        requestLayout();
        invalidate();
    }

    /**
     * These are the live paints, so changes made to them show at the next draw; nothing here
     * invalidates.
     */
    public Paint getPaintSelected() {
        return paintSelected;
    }

    public Paint getPaintUnselect() {
        return paintUnselect;
    }

    private boolean isLooping() {
        // With two items or fewer there is no room for both copies plus a real item, so looping
        // counts as off and every item gets a dot.
        return infiniteLoop && itemsCount > 2;
    }

    private int dotCount() {
        return isLooping() ? itemsCount - 2 : itemsCount;
    }

    /**
     * The real item shown at a pager position.
     */
    private int dotIndex(int pagerPosition) {
        int count = dotCount();
        if (count == 0) {
            return 0;
        }
        int index = isLooping() ? pagerPosition - 1 : pagerPosition;
        // The double modulo keeps copies in range: with 3 dots, position 0 gives -1, which maps to
        // dot 2, and position 4 gives 3, which maps to dot 0.
        return ((index % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room is kept for the larger radius plus the selected paint's stroke, so either dot fits.
        float radius = Math.max(selectedRadius, unselectRadius) + paintSelected.getStrokeWidth();
        // At density 2 with the defaults and three dots: radius 6 and spacing 24 give 12 + 48 =
        // 60, and the +1 covers the int truncation, so the width is 61 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * radius + Math.max(0, dotCount() - 1) * centerSpacing) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = dotCount();
        if (count == 0) {
            return;
        }
        float radius = Math.max(selectedRadius, unselectRadius) + paintSelected.getStrokeWidth();
        float rowWidth = (count - 1) * centerSpacing;
        float left = getPaddingLeft() + radius;
        // When centred, left is the first dot's centre: half the row's centre-to-centre width to
        // the left of the middle of the content area.
        if (centered) {
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - rowWidth / 2f;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * centerSpacing, cy, unselectRadius, paintUnselect);
        }
        float selected = dotIndex(currentPage);
        // The dot slides only when the next page's dot is the adjacent one; with 3 dots, dragging
        // from page 3 (dot 2) to the copy at 4 (dot 0) would otherwise slide it past the row's
        // end.
        if (!snap && pageOffset > 0 && (dotIndex(currentPage + 1) == selected + 1)) {
            selected += pageOffset;
        }
        canvas.drawCircle(left + selected * centerSpacing, cy, selectedRadius, paintSelected);
    }
}
