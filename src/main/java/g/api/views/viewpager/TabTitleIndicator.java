package g.api.views.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of equally wide tab titles, one per page of a ViewPager (its adapter's page titles),
 * with an underline that follows the pager. Tapping a title shows its page. The setters return
 * the indicator so they can be chained.
 */
public class TabTitleIndicator extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float lineInset;
    private float lineBottomOffset;
    private ColorStateList textColors;
    private float textSize;
    private float selectedTextSize;
    private int tabPadding;
    private ViewPager viewPager;
    private int currentTab;
    private float tabOffset;

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentTab = position;
            tabOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 2 * density;
        textSize = selectedTextSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        linePaint.setColor(0xFF000000);
    }

    /**
     * Builds one title per page of the pager's adapter and follows the pager from then on.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pagerListener);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        tabOffset = 0;
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            if (textColors != null) {
                tab.setTextColor(textColors);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        }
        invalidate();
    }

    /**
     * The underline: its colour, its height, how far it is inset from each side of its tab and
     * how far above the bottom it sits, all in px.
     */
    public TabTitleIndicator setIndicatorStyle(int color, float height, float inset, float bottomOffset) {
        linePaint.setColor(color);
        lineHeight = height;
        lineInset = inset;
        lineBottomOffset = bottomOffset;
        invalidate();
        return this;
    }

    /**
     * Title colours; the selected title uses the selected state.
     */
    public TabTitleIndicator setTextColors(ColorStateList colors) {
        textColors = colors;
        selectTab(currentTab);
        return this;
    }

    /**
     * In px; also the selected size until setSelectedTextSize is called.
     */
    public TabTitleIndicator setTextSize(float size) {
        textSize = size;
        selectedTextSize = size;
        selectTab(currentTab);
        return this;
    }

    public TabTitleIndicator setSelectedTextSize(float size) {
        selectedTextSize = size;
        selectTab(currentTab);
        return this;
    }

    /**
     * Horizontal padding of each title, in px.
     */
    public TabTitleIndicator setPadding(float padding) {
        tabPadding = (int) padding;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
        }
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0 || currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (tabOffset > 0 && currentTab + 1 < getChildCount()) {
            View next = getChildAt(currentTab + 1);
            left += (next.getLeft() - left) * tabOffset;
            right += (next.getRight() - right) * tabOffset;
        }
        float bottom = getHeight() - lineBottomOffset;
        canvas.drawRect(left + lineInset, bottom - lineHeight, right - lineInset, bottom, linePaint);
    }
}
