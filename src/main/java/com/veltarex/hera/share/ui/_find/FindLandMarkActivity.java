/*
 * Shows the user's followed landmarks as tabs and an expandable grid, above a pull-to-refresh,
 * load-more, swipe-menu list of goods for one landmark. It also sends the favourite, cart and
 * order-preview requests for those goods. initViews hands every view a listener class built with
 * this activity, then calls autoRefresh on the refresh layout. configure, the AbsBaseActivity hook
 * that takes load-more and refresh flags, sets the goods page, reloads goods and, on a refresh,
 * reloads the landmark list. The callbacks write straight into package-visible fields such as
 * pageIndex, totalCount, goodsAdapter and refreshLayout, so those fields are the state this class
 * shares with them.
 */
package com.veltarex.hera.share.ui._find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.dr._find.UPLandMark;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.ui.views.LandMarkGridView;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindLandMarkActivity extends AbsBaseActivity implements View.OnClickListener {
    private Context appContext;
    private ImageView backButton;
    private TextView titleText;
    private ImageView moreButton;
    /**
     * Top-right popup holding one add-landmark option; onClick shows it under the more button.
     */
    OptionPopupWindow menuPopup;

    RelativeLayout landMarkTabContainer;
    TabLayout landMarkTabLayout;
    /**
     * Total from the last successful landmark or goods response, since both callbacks overwrite
     * it; the goods callback passes it with page size 20 to hasMore.
     */
    int totalCount;
    /**
     * Read once in initViews; LandMarkListCallBack compares its estimated tab width against this
     * to decide whether the tab-strip expand button shows.
     */
    int screenWidth = 0;
    LinearLayout tabScrollContainer;
    ImageView arrowIcon;

    private LinearLayout toggleLayout;
    ImageView toggleArrowIcon;
    LinearLayout dropdownPanel;
    TextView landMarkCountText;
    LandMarkGridView landMarkGrid;
    private Animation expandAnimation;
    Animation collapseAnimation;
    /**
     * Tracks whether dropdownPanel is open; toggleExpanded flips it and picks which rotation to
     * play.
     */
    boolean isExpanded = false;

    private boolean isFirstRequest = false;
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView goodsListView;
    /**
     * Goods page wanted next, starting at 1. configure resets or steps it, LandMarkGoodsCallBack
     * captures it when constructed, sets it again on success, and moves it back by one after a
     * failed load-more.
     */
    int pageIndex = 1;
    FindLandMarkListBean landMarkListBean;
    /**
     * Landmark whose goods configure reloads; while null, goods arrive only through the landmark
     * list callback, which requests its first entry.
     */
    FindLandMarkListBean.Data selectedLandMark;
    int selectedTabIndex;
    LandMarkGoodsAdapter goodsAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with data is handled. For either request code, a child that reports
        // is_data_change triggers a reload: it shows loading, resets to page 1 and reloads
        // landmarks, whose callback then reloads goods for the first landmark. Because pageIndex
        // is 1, that goods request takes the full-refresh path.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1151:
                    case 1153:
                        boolean isChanged = data.getBooleanExtra("is_data_change", false);
                        if (isChanged) {
                            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
                            pageIndex = 1;
                            loadLandMarkList();
                        }
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findlandmark);
        initViews();
    }

    private void initViews() {
        appContext = this;

        backButton = (ImageView) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        moreButton = (ImageView) findViewById(R.id.more_button);
        // Made visible here because it is the only way to reach the add-landmark menu.
        moreButton.setVisibility(View.VISIBLE);

        titleText.setText(getString(R.string.find_landmark));
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        menuPopup = new OptionPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<OptionItem> options = new ArrayList<OptionItem>();
        options.add(new OptionItem(R.drawable.ic_add_search_bar, getString(R.string.landmark_add)));
        menuPopup.setOptions(options);
        menuPopup.setOnItemClickListener(new FindLandMarkItemClickListener(this));
        screenWidth = GenericTypeUtils.getScreenWidth(getApplicationContext());

        landMarkTabContainer = (RelativeLayout) findViewById(R.id.find_landmark_tab_container);
        landMarkTabLayout = (TabLayout) findViewById(R.id.find_landmark_tabs);
        landMarkTabLayout.setOnTabSelectedListener(new FindLandMarkTabListener(this));
        tabScrollContainer = (LinearLayout) findViewById(R.id.find_landmark_tab_more_container);
        arrowIcon = (ImageView) findViewById(R.id.find_landmark_arrow_icon);
        tabScrollContainer.setOnClickListener(this);

        dropdownPanel = (LinearLayout) findViewById(R.id.find_landmark_dropdowm_panel);
        toggleLayout = (LinearLayout) findViewById(R.id.find_landmark_toggle_more_container);
        toggleArrowIcon = (ImageView) findViewById(R.id.find_landmark_toggle_more_arrow_icon);
        landMarkCountText = (TextView) findViewById(R.id.find_landmark_countall);
        landMarkGrid = (LandMarkGridView) findViewById(R.id.find_landmark_gridview);
        // Expand turns both arrows from 0 to 180 degrees about their centre and keeps the end pose
        // with fillAfter. Collapse runs from -180 back to 0 and has no fillAfter, so the arrow
        // ends at its drawn orientation.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(300);
        expandAnimation.setFillAfter(true);
        collapseAnimation.setDuration(300);
        toggleLayout.setOnClickListener(this);
        dropdownPanel.setOnTouchListener(new LandMarkTouchListener(this));
        landMarkGrid.setOnItemClickListener(new LandMarkItemClickListener(this));

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.ptr);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_listview_container);
        goodsListView = (MyPTRFatherSwipeListView) findViewById(R.id.mylistview);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new LandMarkRefreshListener(this));
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new LandMarkLoadMoreListener(this));
        // Divider-high spacers are added as not selectable, so they are not reported as item
        // clicks. The header still shifts the list positions seen by the item listeners by one.
        goodsListView.addHeaderView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.dimen_divider), false, false), null, false);
        goodsListView.addFooterView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.dimen_divider), false, false), null, false);
        goodsListView.setRefreshLayout(refreshLayout);
        goodsListView.setMenuCreator(new LandMarkSwipeMenuCreator(this));
        goodsListView.setOnMenuItemClickListener(new LandMarkSwipeItemClickListener(this));
        goodsListView.setOnItemClickListener(new LandMarkGoodsClickListener(this));

        goodsAdapter = new LandMarkGoodsAdapter(this);
        goodsListView.setAdapter(goodsAdapter, true);
        // Starts the first load as soon as everything is wired, with the refresh indicator
        // showing.
        refreshLayout.autoRefresh();
    }

    /**
     * Always asks for 20 landmarks per page with no extra parameters. It always requests the first
     * landmark page, independent of the goods pageIndex.
     */
    private void loadLandMarkList() {
        // The false flag sends failures to the refresh-error view rather than the load-more
        // footer.
        UPLandMark.getInstance().getLandMarklist(this, 1, 20, null,
                new LandMarkListCallBack(this, this, false));
    }

    /**
     * Requests goods for this single landmark, sent as a one-element "landmarkids" array. The page
     * size of 20 must match the one LandMarkGoodsCallBack passes to hasMore. A page after the
     * first is a load-more, whose failure keeps the rows; other failures take the full-refresh
     * path.
     */
    void loadLandMarkGoods(FindLandMarkListBean.Data data) {
        SafeJsonObject params = new SafeJsonObject();
        List<String> landmarkids = new ArrayList<>();
        landmarkids.add(data.landmarkid);
        params.put("landmarkids", new JSONArray(landmarkids));
        // pageIndex is read here and also captured by the callback's constructor, so it must be
        // set before this call.
        UPLandMark.getInstance().getLandMarkGoodslist(this, pageIndex, 20, params,
                new LandMarkGoodsCallBack(this, this, pageIndex > 1));
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // A fresh load restarts at page 1. A load-more steps forward, e.g. from page 2 to 3, and
        // LandMarkGoodsCallBack steps it back to 2 if that request fails.
        if (!isLoadMore) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }

        // Goods for the selected landmark are requested before the login check, on refresh and on
        // load-more alike.
        if (selectedLandMark != null)
            loadLandMarkGoods(selectedLandMark);
        // When logged in, a load-more only pages goods, while a refresh also rebuilds the landmark
        // list. When logged out, the goods list is emptied and the refresh view shows a
        // go-to-login error with its indicator stopped.
        if (ServiceUtil.hasLoginData(appContext)) {
            if (!isLoadMore) {
                loadLandMarkList();
            }
        } else {
            goodsAdapter.setItems(null);
            goodsAdapter.notifyDataSetChanged();
            refreshLayout.setResultOtherError(getString(R.string.go_to_login));
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
            refreshLayout.refreshComplete();
            if (isFirstRequest) {
                isFirstRequest = false;
            } else {
                ServiceUtil.startLogin(appContext);
            }
        }
        return;
    }

    @Override
    public void onClick(View view) {
        // The tab-strip expand button and the panel's own toggle both open and close the same
        // panel.
        switch (view.getId()) {
            case R.id.find_landmark_tab_more_container:
            case R.id.find_landmark_toggle_more_container:
                toggleExpanded();
                break;
            case R.id.back_button:
                this.finish();
                break;
            case R.id.more_button:
                // A negative offset of 8dp raises the menu so it overlaps the bottom edge of the
                // more button.
                int y = -GenericTypeUtils.dp2px(view.getContext(), 8f);
                menuPopup.showAsDropDown(view, 0, y);
                break;
        }
    }

    /**
     * Each direction uses one animation instance on both arrows, so they turn in step; the panel
     * itself shows or hides at once without animation.
     */
    private void toggleExpanded() {
        if (isExpanded) {
            isExpanded = false;
            arrowIcon.startAnimation(collapseAnimation);
            toggleArrowIcon.startAnimation(collapseAnimation);
            dropdownPanel.setVisibility(View.GONE);
        } else {
            isExpanded = true;
            arrowIcon.startAnimation(expandAnimation);
            toggleArrowIcon.startAnimation(expandAnimation);
            dropdownPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收藏/取消收藏请求接口
     *
     * @param model 对应item信息
     */
    protected void toggleFavorite(final FindLandMarkGoodsListBean.DataBean model) {
        // ensureLoggedIn returning false ends here. The owner check compares the login uid with
        // from_uid, so only goods from another user reach the request.
        if (!ServiceUtil.ensureLoggedIn(this)) {
            return;
        // 自己不能收藏自己的物品
        } else if (ServiceUtil.getLoginData(FindLandMarkActivity.this).uid.equals(model.from_uid)) {
            GenericTypeUtils.showToast(this, "不能收藏自己的物品哦");
        } else {
            // The request carries the inverse of is_fav as the wanted state. The local flag flips
            // only in onDoSuccess, so a failed request leaves the row as it was.
            UPGoods.getInstance().praiseOrfav(this, model.goodsid, false, !model.is_fav, new GsonCallBack<IntBean>(this) {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
                }

                @Override
                protected void onDoSuccess(IntBean result) {
                    dismissLoading();
                    model.is_fav = !model.is_fav;
                    GenericTypeUtils.showToast(this.context, model.is_fav ? "收藏成功" : "取消收藏成功");
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 添加/移除购物车请求接口
     *
     * @param model 对应item信息
     */
    protected void toggleCart(final FindLandMarkGoodsListBean.DataBean model) {
        if (!ServiceUtil.ensureLoggedIn(this)) {
            return;
        }
        // is_cart chooses add or remove. Each success marks the cart changed on App, sets the row
        // flag to match and redraws the list.
        if (!model.is_cart) {
            UPMy.getInstance().cart_add(this, model.goodsid, new GsonCallBack<JsonElementBean>(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                }

                @Override
                protected void onDoSuccess(JsonElementBean result) {
                    dismissLoading();
                    App.setCartChanged(true);
                    GenericTypeUtils.showToast(this.context, "加入蟹篮成功");
                    model.is_cart = true;
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Removal sends a goodsids array holding the one id; a JSONException here is only
            // logged, and cart_del is called with whatever param holds.
            JSONObject param = new JSONObject();
            try {
                JSONArray goodsids = new JSONArray();
                goodsids.put(model.goodsid);
                param.put("goodsids", goodsids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GsonCallBack<JsonElementBean> jsonElementBeanGsonCallBack = new GsonCallBack<JsonElementBean>(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                }

                @Override
                protected void onDoSuccess(JsonElementBean result) {
                    dismissLoading();
                    App.setCartChanged(true);
                    GenericTypeUtils.showToast(this.context, "移除蟹篮成功");
                    model.is_cart = false;
                    goodsAdapter.notifyDataSetChanged();
                }
            };
            UPMy.getInstance().cart_del(this, param, jsonElementBeanGsonCallBack);
        }
    }

    /**
     * 预览订单信息请求接口
     *
     * @param goodsid goodsid
     */
    void previewOrder(String goodsid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray goodsids = new JSONArray();
            goodsids.put(goodsid);
            jsonObject.put("goodsids", goodsids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPMy.getInstance().order_preview(this, jsonObject, new GsonCallBack<OrderPreviewBean>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(OrderPreviewBean orderPreviewBean) {
                dismissLoading();
                // A missing or empty preview list ends after closing the loading dialog. Otherwise
                // the whole preview goes to GoodsBuyActivity as a direct buy, started for a
                // result.
                if (orderPreviewBean.result == null || orderPreviewBean.result.list == null
                        || orderPreviewBean.result.list.size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, GoodsBuyActivity.class);
                // With CLEAR_TOP, if a GoodsBuyActivity is already in the task, the activities
                // above it are cleared rather than another being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("GOODS_DATA", orderPreviewBean);
                intent.putExtra("ForDirectBuy", true);
                startActivityForResult(intent, 2104);
            }
        });
    }
}
