/*
 * Shows a screen of followed users as tabs, with a collapsible panel that holds a grid of them and
 * a pull-to-refresh, load-more, swipe-menu list of goods belonging to one user. onCreate wires
 * every view and listener in initViews and then starts a refresh. configure resets or steps
 * pageIndex and requests the user list or goods. The user-list callback rebuilds the tabs and asks
 * for the first user's goods. The goods callback fills or extends the adapter. pageIndex and
 * totalFriends are shared by both requests. The row actions toggleFavorite, toggleCart and
 * previewOrder each call a service and, on success, update the item's flags or open the buy
 * screen.
 */
package com.veltarex.hera.share.ui._find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.veltarex.hera.share.dr._find.FindXieYouGoodsListBean;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.dr._find.UPXieYou;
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
import com.veltarex.service.ui.views.XieYouGridView;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.app.AbsBaseActivity;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button, the more button and the filter header; every
 * other view gets a separate listener object built with this activity.
 */
public class FindXieYouActivity extends AbsBaseActivity implements View.OnClickListener {

    //ActionBar
    private ImageView backButton;
    private TextView titleText;
    private ImageView moreButton;

    //Home Page - Tab
    RelativeLayout tabContainer;
    TabLayout friendTabs;
    LinearLayout headerLayout;
    ImageView headerArrow;
    /**
     * Screen width in pixels, filled in initViews, against which the estimated total tab width is
     * compared to decide whether the expand header is shown.
     */
    int screenWidth = 0;

    //Home Page - Filter
    boolean filterExpanded = false;
    LinearLayout filterPanel;
    ImageView filterArrow;
    TextView followCountText;
    XieYouGridView friendGrid;

    //Home Page - Content
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView goodsListView;
    XieYouGoodsAdapter goodsAdapter;

    private Animation expandAnimation;
    Animation collapseAnimation;
    OptionPopupWindow moreMenu;

    /**
     * Read only in configure's not-logged-in branch: when true it skips one login launch and
     * clears itself.
     */
    private boolean pendingRetry = false;

    /**
     * Last user-list response, kept so a load-more with no selected user can fall back to its
     * first entry. totalFriends is overwritten by both the user-list and the goods callbacks, and
     * pageIndex is the page sent by both requests.
     */
    FindXieYouListBean friendListBean;
    FindXieYouListBean.Data selectedFriend;
    int totalFriends, pageIndex = 1, reservedOffset;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A result that is not OK returns before reaching super. For request 1150 with
        // is_data_change set, the list is reset to page 1 and reloaded, and that reload also
        // reloads the first user's goods.
        if (resultCode != Activity.RESULT_OK) return;
        if (data != null) {
            switch (requestCode) {
                case 1150:
                    boolean isPublish = data.getBooleanExtra("is_data_change", false);
                    if (isPublish) {
                        refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
                        pageIndex = 1;
                        loadFriendList();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_xieyou);

        initViews();
    }

    private void initViews() {
        //ActionBar
        backButton = (ImageView) findViewById(R.id.ab_back_btn);
        titleText = (TextView) findViewById(R.id.ab_title_text);
        moreButton = (ImageView) findViewById(R.id.ab_more_btn);

        moreButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        titleText.setText(getString(R.string.title_find_xieyou));
        // A wrap-content popup with a single option, opened below the more button; its clicks go
        // to XieYouItemClickListener.
        moreMenu = new OptionPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<OptionItem> options = new ArrayList<OptionItem>();
        options.add(new OptionItem(R.drawable.ic_child_thumb_48dp, getString(R.string.title_goods)));
        moreMenu.setOptions(options);
        moreMenu.setOnItemClickListener(new XieYouItemClickListener(this));

        //Home Page - Tab
        screenWidth = GenericTypeUtils.getScreenWidth(getApplicationContext());
        tabContainer = (RelativeLayout) findViewById(R.id.rlTabContainer);
        friendTabs = (TabLayout) findViewById(R.id.tabLayout);
        friendTabs.setOnTabSelectedListener(new XieYouTabSelectedListener(this));

        //Home Page - Filter
        headerLayout = (LinearLayout) findViewById(R.id.llFilterHeader);
        headerArrow = (ImageView) findViewById(R.id.ivHeaderArrow);
        headerLayout.setOnClickListener(this);

        filterPanel = (LinearLayout) findViewById(R.id.llFilterPanal);
        filterArrow = (ImageView) findViewById(R.id.ivItemArrow);
        followCountText = (TextView) findViewById(R.id.tvItemText);

        friendGrid = (XieYouGridView) findViewById(R.id.gvFriends);

        // The expand rotation keeps the arrow turned 180 degrees because fillAfter is set. The
        // collapse rotation starts at -180, which looks the same as 180, and has no fill, so each
        // arrow comes to rest at its normal orientation.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(300);
        expandAnimation.setFillAfter(true);
        collapseAnimation.setDuration(300);
        filterPanel.setOnTouchListener(new XieYouTouchListener(this));

        friendGrid.setOnItemClickListener(new XieYouListItemClickListener(this));

        //Home Page - Content
        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.ptrLayout);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.mlvc);
        goodsListView = (MyPTRFatherSwipeListView) findViewById(R.id.lvSearch);

        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new XieYouRefreshListener(this));
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new XieYouLoadMoreListener(this));
        // The header and footer spacers take the swipe-button width as their height and are added
        // as not selectable, so clicks and positions in the list are offset by one header row.
        goodsListView.addHeaderView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.swi_btn_width), false, false), null, false);
        goodsListView.addFooterView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.swi_btn_width), false, false), null, false);
        goodsListView.setRefreshLayout(refreshLayout);
        goodsListView.setMenuCreator(new XieYouSwipeMenuCreator(this));
        goodsListView.setOnMenuItemClickListener(new XieYouSwipeItemClickListener(this));
        goodsListView.setOnItemClickListener(new XieYouGoodsClickListener(this));

        goodsAdapter = new XieYouGoodsAdapter(this);
        goodsAdapter.setSelectedPos(R.drawable.swt_default);
        goodsListView.setAdapter(goodsAdapter, true);
        // Opens the screen with a refresh already running instead of waiting for the user to pull.
        refreshLayout.autoRefresh();
    }

    private void loadFriendList() {
        // Always asks for 20 users at the current pageIndex and builds a callback that is not a
        // load-more, so a failure shows the full refresh error.
        UPXieYou.getInstance().getXieYoulist(this, pageIndex, 20, null, new MyGsonCallBack_XieYou(this, false));
    }

    class MyGsonCallBack_XieYou extends GsonCallBack<FindXieYouListBean> {
        private boolean isLoadMore;

        public MyGsonCallBack_XieYou(Context context, boolean isLoadMore) {
            super(context);
            this.isLoadMore = isLoadMore;
        }

        @Override
        protected void onDoSuccess(FindXieYouListBean bean) {
            // Stored before the empty check, so configure's load-more fallback also sees an empty
            // response.
            friendListBean = bean;

            // No users: the tab row is hidden and the goods are cleared, the layout shows its
            // empty state, and the refresh and loading dialog are closed here because no goods
            // request follows.
            if (bean.result == null || bean.result.data == null || bean.result.data.size() == 0) {
                friendTabs.removeAllTabs();
                tabContainer.setVisibility(View.GONE);
                goodsAdapter.setItems(null);
                goodsAdapter.notifyDataSetChanged();
                refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
                refreshLayout.refreshComplete();
                dismissLoading();
                return;
            }

            tabContainer.setVisibility(View.VISIBLE);
            totalFriends = bean.result.total;
            int tabLayoutWidth = 0;

            // Existing tabs are removed so that each response replaces the tab row rather than
            // adding to it.
            if (friendTabs.getChildCount() > 0) {
                friendTabs.removeAllTabs();
            }

            for (int i = 0; i < bean.result.data.size(); i++) {
                TabLayout.Tab tab = friendTabs.newTab();
                tab.setText(bean.result.data.get(i).to_uname);
                // estimated width of the tab, used to decide whether the expand header is shown
                int measuredWidth = (int) new Paint().measureText(tab.getText().toString());
                // Each tab is counted as three times its measured text width plus 72 px. For
                // example, text measuring 20 px counts as 132, so five such tabs (660) exceed a
                // 640 px screen and the header is shown.
                tabLayoutWidth += measuredWidth * 3 + 72;
                friendTabs.addTab(tab);
            }
            if (tabLayoutWidth > screenWidth) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }

            // The count comes from the response total, not from the number of tabs built.
            followCountText.setText("共关注" + totalFriends + "个蟹友");
            friendGrid.setDatas(friendListBean.result.data);
            // After every rebuild the goods of the first user are requested at the current
            // pageIndex, and this request is what ends the refresh.
            loadFriendGoods(bean.result.data.get(0));
        }

        @Override
        public void onFailure(String error) {
            // Only a load-more failure passes through the base handling and marks the load-more
            // footer; a refresh failure is shown inside the refresh layout instead.
            if (isLoadMore) {
                super.onFailure(error);
                loadMoreContainer.loadMoreError(0, error);
            } else {
                AppDialog.showRefreshError(refreshLayout, error, null);
            }
        }
    }

    void loadFriendGoods(FindXieYouListBean.Data to_uid) {
        SafeJsonObject params = new SafeJsonObject();
        params.put("to_uid", to_uid.to_uid);
        // Whether this is a load-more is decided from pageIndex at call time. For example, page 3
        // builds a load-more callback, and page 1 builds a refresh callback.
        UPXieYou.getInstance().getXieYouGoodslist(this, pageIndex, 20, params, new MyGsonCallBack_XieYouGoods(this, pageIndex > 1));
    }

    class MyGsonCallBack_XieYouGoods extends GsonCallBack<FindXieYouGoodsListBean> {

        private boolean isLoadMore;
        // The page this request asked for. A request held for login fails first and may then be
        // resent, so the page is set from it rather than stepped.
        private final int requestedPage;

        public MyGsonCallBack_XieYouGoods(Context context, boolean isLoadMore) {
            super(context);
            this.isLoadMore = isLoadMore;
            // Captured at construction, so later changes to pageIndex by other requests do not
            // affect what this callback restores.
            this.requestedPage = pageIndex;
        }

        @Override
        protected void onDoSuccess(FindXieYouGoodsListBean bean) {
            pageIndex = requestedPage;
            if (bean.result == null || bean.result.data == null || bean.result.data.size() == 0) {
                // An empty first page clears the list; an empty later page keeps the rows.
                if (goodsAdapter.getCount() == 0 || pageIndex == 1) {
                    goodsAdapter.setItems(null);
                    refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
                }
            } else {
                // The goods total replaces the user total here, and hasMore below uses it together
                // with the page size of 20 and the restored page.
                totalFriends = bean.result.total;
                // Rows are appended only for a later page when some are already shown; a first
                // page, or an empty adapter, replaces the whole list.
                if (goodsAdapter.getCount() != 0 && pageIndex != 1) {
                    goodsAdapter.addItems(bean.result.data);
                } else {
                    goodsAdapter.setItems(bean.result.data);
                }
                refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
            }
            goodsAdapter.notifyDataSetChanged();
            loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(totalFriends, 20, pageIndex));
            refreshLayout.refreshComplete();
            dismissLoading();
        }

        @Override
        public void onFailure(String error) {
            if (isLoadMore) {
                // The page is stepped back only if no other request has moved it since. For
                // example, a failed page 3 goes back to 2, so the next load-more asks for 3 again.
                if (pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                super.onFailure(error);
                loadMoreContainer.loadMoreError(0, error);
            } else {
                // A failed refresh clears the rows so stale goods of another user are not left on
                // screen.
                goodsAdapter.setItems(null);
                goodsAdapter.notifyDataSetChanged();
                AppDialog.showRefreshError(refreshLayout, error, null);
            }
        }
    }

    protected void toggleFavorite(final FindXieYouGoodsListBean.DataBean item) {
        // Requires a login first. A user cannot favourite their own goods, which is checked by
        // comparing the login uid with the item's from_uid.
        if (ServiceUtil.ensureLoggedIn(this)) {
            if (ServiceUtil.getLoginData(this).uid.equals(item.from_uid)) {
                GenericTypeUtils.showToast(FindXieYouActivity.this, "不能收藏自己的物品哦");
            } else UPGoods.getInstance().praiseOrfav(this, item.goodsid, false,
                    !item.is_fav, new GsonCallBack<IntBean>(this) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
                        }

                        @Override
                        protected void onDoSuccess(IntBean bean) {
                            dismissLoading();
                            item.is_fav = !item.is_fav;
                            GenericTypeUtils.showToast(context, item.is_fav ? "收藏成功" : "取消收藏成功");
                            goodsAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    protected void toggleCart(final FindXieYouGoodsListBean.DataBean item) {
        if (ServiceUtil.ensureLoggedIn(this)) {
            // is_cart picks the request: add when false, delete by goodsids array when true. Each
            // one sets the flag to the matching value only on success.
            if (!item.is_cart) {
                UPMy.getInstance().cart_add(this, item.goodsid,
                        new GsonCallBack<JsonElementBean>(FindXieYouActivity.this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                            }

                            @Override
                            protected void onDoSuccess(JsonElementBean bean) {
                                dismissLoading();
                                // Marks the cart as changed app-wide before the local flag and
                                // list are updated.
                                App.setCartChanged(true);
                                GenericTypeUtils.showToast(context, "加入蟹篮成功");
                                item.is_cart = true;
                                goodsAdapter.notifyDataSetChanged();
                            }
                        });
            } else {
                // Built in the same goodsids-array shape as previewOrder, holding this single id.
                JSONObject cart_del_params = new JSONObject();
                try {
                    JSONArray goodsidsArray = new JSONArray();
                    goodsidsArray.put(item.goodsid);
                    cart_del_params.put("goodsids", goodsidsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GsonCallBack<JsonElementBean> callback = new GsonCallBack<JsonElementBean>(FindXieYouActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean bean) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "移除蟹篮成功");
                        item.is_cart = false;
                        goodsAdapter.notifyDataSetChanged();
                    }
                };
                UPMy.getInstance().cart_del(FindXieYouActivity.this, cart_del_params, callback);
            }
        }
    }

    /**
     * Asks for a direct-buy order preview of one item. A preview with no result or an empty list
     * closes the loading dialog and does nothing more; otherwise it opens GoodsBuyActivity with
     * request code 2104.
     */
    void previewOrder(String goodsid) {
        JSONObject params = new JSONObject();
        try {
            JSONArray goodsidsArray = new JSONArray();
            goodsidsArray.put(goodsid);
            params.put("goodsids", goodsidsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPMy.getInstance().order_preview(this, params, new GsonCallBack<OrderPreviewBean>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(OrderPreviewBean result) {
                dismissLoading();
                if (result.result == null || result.result.list == null || result.result.list.size() == 0) return;
                Intent intent = new Intent(context, GoodsBuyActivity.class);
                // CLEAR_TOP brings back an existing GoodsBuyActivity in this task instead of
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("GOODS_DATA", result);
                intent.putExtra("ForDirectBuy", true);
                startActivityForResult(intent, 2104);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ab_back_btn:
                finish();
                break;
            case R.id.ab_more_btn:
                // The popup is shifted up by 8 dp so it sits closer to the button.
                moreMenu.showAsDropDown(v, 0, -GenericTypeUtils.dp2px(v.getContext(), 8.0f));
                break;
            // The header and the panel id share one case, so either of them toggles the panel.
            case R.id.llFilterHeader:
            case R.id.llFilterPanal:
                toggleFilterPanel();
                break;
        }
    }

    private void toggleFilterPanel() {
        // Both arrows use the same animation object in each direction, so they always turn
        // together.
        if (filterExpanded) {
            filterExpanded = false;
            headerArrow.startAnimation(collapseAnimation);
            filterArrow.startAnimation(collapseAnimation);
            filterPanel.setVisibility(View.GONE);
        } else {
            filterExpanded = true;
            headerArrow.startAnimation(expandAnimation);
            filterArrow.startAnimation(expandAnimation);
            filterPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        super.configure(isLoadMore, isRefresh, extra);
        if (!isLoadMore) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // A selected user's goods are requested before the login check. On a refresh this runs
        // alongside the user-list reload, whose success then also requests the first user's goods.
        if (selectedFriend != null) {
            loadFriendGoods(selectedFriend);
        }
        // When logged in, a refresh reloads the user list. A load-more with no selected user
        // requests the next page of the first listed user's goods, but only if a non-empty list
        // was stored.
        if (ServiceUtil.hasLoginData(this)) {
            if (!isLoadMore) {
                loadFriendList();
            } else if (selectedFriend == null && friendListBean != null && friendListBean.result != null
                    && friendListBean.result.data != null && friendListBean.result.data.size() > 0) {
                loadFriendGoods(friendListBean.result.data.get(0));
            }
        } else {
            // not logged in: clear the list and show the login prompt
            goodsAdapter.setItems(null);
            goodsAdapter.notifyDataSetChanged();
            refreshLayout.setResultOtherError(getString(R.string.login_chack));
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
            refreshLayout.refreshComplete();
            // A set flag skips this one login launch and clears itself, so the next time the
            // screen is not logged in the login screen opens again.
            if (pendingRetry) {
                pendingRetry = false;
            } else ServiceUtil.startLogin(this);
        }
    }
}
