/*
 * PtrFrameLayout subclass that adds a state overlay in code after inflation. The overlay holds a
 * loading view, an empty hint with an optional button and a tappable error text, and covers the
 * whole frame. setResultState stores the state, and applyResultState shows the view for it or
 * hides the overlay for content. Because the overlay only exists after onFinishInflate, a state
 * set earlier is kept and applied there. initHeader installs a text header that shows the refresh
 * stage.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.api.views.pull2refreshview.PtrFrameLayout;
import g.api.views.pull2refreshview.PtrUIHandler;
import g.api.views.pull2refreshview.indicator.PtrIndicator;

/**
 * Pull-to-refresh frame of the list screens. Over its content it shows the result of the last load:
 * loading (99), the content itself (100), an empty hint with an optional extra button (101) or an
 * error message that refreshes on tap (103).
 */
public class MyPTRRefreshLayout extends PtrFrameLayout implements OnRefreshStateListener {

    /**
     * Only these four values have a view: another value shows the overlay with all of its children
     * hidden.
     */
    public static final int STATE_LOADING = 99;
    public static final int STATE_CONTENT = 100;
    public static final int STATE_EMPTY = 101;
    public static final int STATE_OTHER_ERROR = 103;

    /** Called with the layout by RefreshCallbackTask. */
    interface RefreshCallback {
        void onRefresh(MyPTRRefreshLayout layout);
    }

    /**
     * Null unless set from within this package; RefreshCallbackTask calls it with this layout.
     */
    RefreshCallback refreshCallback;

    /**
     * Starting as content keeps the overlay hidden until a load sets another state.
     */
    private int resultState = STATE_CONTENT;
    private FrameLayout stateView;
    private MyLoadingLayout loadingView;
    private LinearLayout emptyView;
    private Button noDataExButton;
    private TextView errorView;
    private HeaderView header;

    public MyPTRRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The overlay is built after the inflated children exist, so it is added last and draws
        // over the content.
        super.onFinishInflate();
        Context context = getContext();
        stateView = new FrameLayout(context);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        loadingView = new MyLoadingLayout(context);
        stateView.addView(loadingView, center);

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        TextView emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyView.addView(emptyText);
        noDataExButton = new Button(context);
        noDataExButton.setVisibility(GONE);
        emptyView.addView(noDataExButton);
        // Each child gets its own copy of the centred params rather than the shared object.
        stateView.addView(emptyView, new FrameLayout.LayoutParams(center));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        // A tap on the error text starts a refresh through RefreshClickListener.
        errorView.setOnClickListener(new RefreshClickListener(this));
        stateView.addView(errorView, new FrameLayout.LayoutParams(center));

        addView(stateView);
        // Applies whatever state was set before inflation finished.
        applyResultState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stateView != null) {
            // The overlay is measured to exactly this layout's size, e.g. 1080×1500 px, so its
            // centred children sit in the middle of the whole frame.
            stateView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (stateView != null) {
            // The overlay covers the layout in its own coordinates: from (0, 0) to the width r − l
            // and height b − t.
            stateView.layout(0, 0, r - l, b - t);
        }
    }

    /**
     * Installs the pull header once; later calls keep it.
     */
    public void initHeader() {
        // A second call would add another handler for the same header, so the header is created
        // only once.
        if (header == null) {
            header = new HeaderView(getContext());
            setHeaderView(header);
            addPtrUIHandler(header);
        }
    }

    public void setResultState(int state) {
        resultState = state;
        applyResultState();
    }

    /**
     * Shows the view of the current result state over the content.
     */
    public void applyResultState() {
        // Before inflation finishes there is no overlay; the state stays in resultState until
        // onFinishInflate applies it.
        if (stateView == null) {
            return;
        }
        loadingView.setVisibility(resultState == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(resultState == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(resultState == STATE_OTHER_ERROR ? VISIBLE : GONE);
        // Content hides the whole overlay; any other state shows it with at most one child
        // visible.
        stateView.setVisibility(resultState == STATE_CONTENT ? GONE : VISIBLE);
    }

    public void setResultOtherError(String message) {
        // Only the text changes; the error view appears after setResultState(STATE_OTHER_ERROR).
        errorView.setText(message);
    }

    public void setMsgLoading(CharSequence message) {
        loadingView.setMessage(message);
    }

    /**
     * Shows, with the given text, or hides the extra button of the empty state.
     */
    public void setUseNoDataExButton(boolean use, String text) {
        // The text is set even when the button is hidden, so it is ready when the button is shown
        // later.
        noDataExButton.setText(text);
        noDataExButton.setVisibility(use ? VISIBLE : GONE);
    }

    public Button getNoDataExButton() {
        return noDataExButton;
    }

    /**
     * A child that handles the gesture itself (pager, recycler) turns pulling off while it does.
     */
    @Override
    public void onRefreshStateChanged(boolean state) {
        // Pulling is disabled while state is true and enabled again when it turns false.
        setEnabled(!state);
    }

    /**
     * The pull header: one line telling the refresh stage.
     */
    private static class HeaderView extends TextView implements PtrUIHandler {

        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // 16 dp converted to pixels, e.g. a density of 2.0 gives 32 px above and below the
            // text.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            // A reset and a new pull both show the pull prompt again.
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        /**
         * The text changes only at stage boundaries, so the pull distance is ignored.
         */
        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                       PtrIndicator indicator) {
        }
    }
}
