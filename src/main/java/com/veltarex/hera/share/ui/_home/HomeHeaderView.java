/*
 * Builds the home list header from one layout: a banner pager with a dot indicator, a horizontal
 * goods-type menu, and horizontal over-goods and recommend rows with "more" links. The adapters
 * are public because the fragment and its response callbacks fill them directly. The pager and the
 * three rows are touch-tracking children of the fragment's pull-to-refresh list. setRefreshLayout,
 * setMyPTRFatherI and setLocked forward the same value to all four, and isTouching asks each in
 * turn. pause and resume stop and restart the banner timer and follow the host's lifecycle.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._home.BannerListBean;
import com.veltarex.hera.share.ui.views.MyPTRChildRecyclerView;
import com.veltarex.hera.share.ui.views.MyPTRChildViewPager;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OnRefreshStateListener;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;

import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends LinearLayout implements View.OnClickListener{

    public RecommendAdapter recommendAdapter;
    public OverGoodsAdapter overGoodsAdapter;
    public GoodsTypeGridAdapter gridAdapter;

    private Context context;
    MyPTRChildViewPager viewPager;
    private ViewPagerIndicator indicator;
    /**
     * Created once and handed to the pager through setHandler; pause clears its messages and
     * resume queues one.
     */
    private Handler bannerHandler;
    /**
     * Delay in milliseconds before the first banner message after resume; 5000 is five seconds.
     */
    int bannerDelay = 5 * 1000;
    private MyPTRChildRecyclerView recommendRecycler;
    private MyPTRChildRecyclerView overGoodsRecycler;
    private MyPTRChildRecyclerView menuRecycler;

    public HomeHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so each findViewById below searches the header's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this);
        viewPager = (MyPTRChildViewPager) findViewById(R.id.child_view_pager);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Banner height is half the screen width less the top offset: 1080 px wide with a 60 px
        // offset gives 480.
        lp.height = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.5f) - GenericTypeUtils.getTopOffset(context);

        if (bannerHandler == null) {
            bannerHandler = new BannerHandler(this);
        }
        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        indicator.setSelectedRadius(GenericTypeUtils.dp2px(context, 4.0f));
        indicator.setUnselectRadius(GenericTypeUtils.dp2px(context, 3.0f));
        indicator.setCenterSpacing(GenericTypeUtils.dp2px(context, 15.0f));
        indicator.setVisibility(VISIBLE);
        indicator.setCentered(true);
        indicator.setSnap(true);
        indicator.setSelectedColor(0xffffffff);
        indicator.setUnselectColor(0xffffffff);
        // Both colours are white, so the selected dot stands out only by its 4 dp radius (against
        // 3 dp) and its 1 dp outline.
        indicator.getPaintSelected().setStyle(Paint.Style.STROKE);
        indicator.getPaintSelected().setStrokeWidth(GenericTypeUtils.dp2px(context, 1.0f));
        viewPager.setHandler(bannerHandler);
        // An empty banner list wires the pager and indicator together before any data arrives. It
        // has to come after the indicator is found, since setHeaderDatas uses it. With zero items,
        // isTouching skips the pager.
        setHeaderDatas(new ArrayList<>());

        findViewById(R.id.over_goods_more).setOnClickListener(this);
        findViewById(R.id.recommend_more).setOnClickListener(this);

        overGoodsRecycler = (MyPTRChildRecyclerView) findViewById(R.id.over_goods_recycler);
        recommendRecycler = (MyPTRChildRecyclerView) findViewById(R.id.recommend_recycler);

        // Each row gets its own layout manager, since a RecyclerView cannot share one with
        // another.
        LinearLayoutManager overGoodsLay = new LinearLayoutManager(context);
        LinearLayoutManager recommendLay = new LinearLayoutManager(context);
        overGoodsLay.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendLay.setOrientation(LinearLayoutManager.HORIZONTAL);
        overGoodsRecycler.setLayoutManager(overGoodsLay);
        recommendRecycler.setLayoutManager(recommendLay);
        overGoodsAdapter = new OverGoodsAdapter(context);
        recommendAdapter = new RecommendAdapter(context);
        overGoodsRecycler.setAdapter(overGoodsAdapter);
        recommendRecycler.setAdapter(recommendAdapter);

        gridAdapter = new GoodsTypeGridAdapter(context);
        menuRecycler = (MyPTRChildRecyclerView) findViewById(R.id.grid_view);
        LinearLayoutManager menuLay = new LinearLayoutManager(context);
        menuLay.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecycler.setLayoutManager(menuLay);

        LinearLayout.LayoutParams gli = (LinearLayout.LayoutParams) menuRecycler.getLayoutParams();
        // Menu height is the screen width over 4.5 plus the icon top margin, cast once at the end:
        // 1080 px gives 240 plus the margin.
        gli.height = (int) (context.getResources().getDisplayMetrics().widthPixels / 4.5f + getContext().getResources().getDimension(R.dimen.real_item_home_icon_top_margin));

        menuRecycler.setAdapter(gridAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.over_goods_more:
                // createIntent may return null, and then nothing opens.
                Intent mIntent = FragmentShellActivity.createIntent(v.getContext(), GoodsOverListFragment.class, null);
                if (mIntent != null) {
                    v.getContext().startActivity(mIntent);
                }
                break;
            case R.id.recommend_more:
                Intent recommendIntent =new Intent(v.getContext(),SearchGoodsPreActivity.class);
                recommendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                recommendIntent.putExtra(SearchGoodsPreActivity.LOVE_DONATION_KEY,true);
                v.getContext().startActivity(recommendIntent);
                break;

        }
    }

    /**
     * Builds a fresh adapter on every call instead of updating the old one. The indicator count is
     * the size of the list toInfiniteList returns, not of the input.
     */
    public void setHeaderDatas(List<BannerListBean.ResultBean> modelDatas) {
        List objectDatas = ViewPagerIndicator.toInfiniteList(modelDatas);
        BannerAdapter adapter = new BannerAdapter(context);
        adapter.setItems(objectDatas);
        viewPager.setAdapter(adapter);
        indicator.setItemsCount(objectDatas.size());
        indicator.setForInfiniteLoop(true);
        indicator.setViewPager(viewPager);
    }

    public void setMenuDatas(List<GoodsTypeResultBean> menuDatas) {
        gridAdapter.setItems(menuDatas);
        gridAdapter.notifyDataSetChanged();
    }

    public void pause() {
        if (viewPager != null && bannerHandler != null) {
            viewPager.setIsRun(false);
            // removeCallbacksAndMessages(null) drops every pending message on the handler, so no
            // banner step fires while paused.
            bannerHandler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        if (viewPager != null && bannerHandler != null) {
            viewPager.setIsRun(true);
            // The first banner step arrives bannerDelay ms after resume, not at once.
            bannerHandler.sendEmptyMessageDelayed(0, bannerDelay);
        }
    }

    public void setRefreshLayout(MyPTRRefreshLayout refreshLayout) {
        // The fragment calls this before setMyPTRFatherI. Both reach only children that initViews
        // found, and the constructor runs initViews first.
        if (viewPager != null) {
            viewPager.setRefreshLayout(refreshLayout);
        }
        
        if (overGoodsRecycler != null) {
            overGoodsRecycler.setRefreshLayout(refreshLayout);
        }
        if (recommendRecycler != null) {
            recommendRecycler.setRefreshLayout(refreshLayout);
        }
        if (menuRecycler != null) {
            menuRecycler.setRefreshLayout(refreshLayout);
        }
        
    }

    public void setMyPTRFatherI(OnRefreshStateListener listener) {
        if (viewPager != null) {
            viewPager.setMyPTRFatherI(listener);
        }
        if (overGoodsRecycler != null) {
            overGoodsRecycler.setMyPTRFatherI(listener);
        }
        if (recommendRecycler != null) {
            recommendRecycler.setMyPTRFatherI(listener);
        }
        if (menuRecycler != null) {
            menuRecycler.setMyPTRFatherI(listener);
        }
    }

    /**
     * The fragment locks all four children when a refresh starts, and the main list callback
     * unlocks them.
     */
    public void setLocked(boolean isLocked) {
        if (viewPager != null) {
            viewPager.setLocked(isLocked);
        }
        if (overGoodsRecycler != null) {
            overGoodsRecycler.setLocked(isLocked);
        }
        if (recommendRecycler != null) {
            recommendRecycler.setLocked(isLocked);
        }
        if (menuRecycler != null) {
            menuRecycler.setLocked(isLocked);
        }
       
    }

    /**
     * True while a gesture on any child is in progress. With no banners it returns false at once
     * without asking the rows.
     */
    public boolean isTouching() {
        if (viewPager != null) {
            if (indicator != null && indicator.getItemsCount() == 0) {
                return false;
            } else {
                if (viewPager.isTouching()) {
                    return true;
                }
            }
        }
        // The rows are asked in order, and the first one in a gesture ends the check.
        if (overGoodsRecycler != null) {
            if (overGoodsRecycler.isTouching()) {
                return true;
            }
        }
        if (recommendRecycler != null) {
            if (recommendRecycler.isTouching()) {
                return true;
            }
        }
        if (menuRecycler != null) {
            if (menuRecycler.isTouching()) {
                return true;
            }
        }
       
        return false;
    }
}
