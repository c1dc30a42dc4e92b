package g.api.app.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab indicators. A click asks the OnTabActionListener first, which can keep the
 * current tab; otherwise the tab is selected and the host switches to it.
 */
public class TabWidget extends LinearLayout {

    FragmentTabHost host;
    private OnTabActionListener onTabActionListener;

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabActionListener(OnTabActionListener onTabActionListener) {
        this.onTabActionListener = onTabActionListener;
    }

    void addIndicator(View indicator) {
        final int position = getChildCount();
        addView(indicator, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
    }

    private void onTabClick(int position) {
        if (onTabActionListener != null && onTabActionListener.onTabAction(position)) {
            return;
        }
        selectTab(position);
        if (host != null) {
            host.setCurrentTab(position);
        }
        if (onTabActionListener != null) {
            onTabActionListener.onTabSelected(position);
        }
    }

    /**
     * Marks the indicator at index selected; the others are unselected.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
