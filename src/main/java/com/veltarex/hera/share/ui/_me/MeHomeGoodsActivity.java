/*
 * Shows another user's profile header above a paged, swipeable list of that user's goods, with a
 * bottom option menu for contacting and following them. A refresh resets page to 1 and asks for
 * both the profile and the first page; a load-more asks only for the next page. The response
 * callbacks write straight into this activity's package-visible fields: page, adapter, homeInfo,
 * menuItems and the views. The favourite, basket and order-preview actions check login first, call
 * the service, and on success update the row's bean and redraw the adapter.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.UPXieYou;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._home.GoodsListAdapter;
import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.dr._member.HomeInfoBean;
import com.veltarex.service.dr._member.UPMember;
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

/**
 * Use SwipeListView
 */

public class MeHomeGoodsActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {

    ListHeaderAlphaHelper popupMenu;

    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView listView;

    /**
     * Current page, starting at 1. configure moves it before each list request, and the list
     * callback reads it when it is built and may roll it back when a load-more fails.
     */
    int page = 1;
    /**
     * Holds the goods rows without the header, so an adapter index is the list position minus the
     * header count.
     */
    GoodsListAdapter adapter;

    String userId;
    /**
     * Last home-info reply. The follow callbacks flip result.is_focus on it and serialize it into
     * the follow menu item.
     */
    HomeInfoBean homeInfo;
    /**
     * Bottom menu entries: the home-info callback rebuilds them, and the follow callbacks replace
     * single entries in place.
     */
    List<OptionItem> menuItems;
    Bitmap tempBitmap;
    Bitmap cachedBitmap;

    int topBarHeight;
    int headerHeight;
    ImageView topBarBackground;
    TextView topRightText;
    ImageView backButton;
    TextView nicknameView;
    TextView emptyView;
    private View headerView;
    ImageView coverImage;
    LinearLayout contactLayout;
    TextView nameText;
    TextView signText;
    ImageView headerImage;
    ImageView sexIcon;
    ImageView[] ratingStars;
    /**
     * Receives menuItems through setOptions each time the list changes; its item clicks go to
     * GoodsItemClickListener.
     */
    OptionPopupWindow bottomMenu;

    ImageView menuButton;
    ImageView actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_home_goods);
        // Null if the launching intent has no USER_ID extra. It is sent with the profile, list and
        // follow requests.
        userId = getIntent().getStringExtra("USER_ID");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Each bitmap is recycled before super.onDestroy and then set to null, so a repeated check
        // does not recycle it twice.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (tempBitmap != null) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics start and end calls are paired across onResume and onPause.
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    private void initViews() {

        // The header height is the top bar height, plus twice the left border padding, plus dp2px
        // of 66. For example, 48 px, 12 px and 198 px give 48 + 24 + 198 = 270 px.
        headerHeight = (int) (getResources().getDimension(R.dimen.padding_top_bottom) +
                getResources().getDimension(R.dimen.padding_left_border) * 2 +
                GenericTypeUtils.dp2px(this, 66));
        topBarHeight = (int) getResources().getDimension(R.dimen.padding_top_bottom);

        topBarBackground = (ImageView) findViewById(R.id.iv_top_bar_background);
        topBarBackground.getLayoutParams().height = topBarHeight;

        topRightText = (TextView) findViewById(R.id.tv_top_right);
        topRightText.getLayoutParams().height = topBarHeight;
        nicknameView = (TextView) findViewById(R.id.tv_top_title);

        topRightText.setOnClickListener(new GoodsDetailEmptyClick(this));
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        backButton.setOnClickListener(new MeHomeGoodsCloseListener(this));

        // The helper gets the header height less dp2px of 46, so a 270 px header with 138 px for
        // the 46 gives it 132.
        popupMenu = new GoodsPanelSlideHandler(this, null, headerHeight - GenericTypeUtils.dp2px(this, 46));

        emptyView = (TextView) findViewById(R.id.tv_empty_hint);
        // The empty hint is sized to screen height minus the status bar and the header, so it
        // fills the space left under the header.
        emptyView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - GenericTypeUtils.getStatusBarHeight(this) - headerHeight;
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new GoodsFilterClickListener(this));

        menuButton = (ImageView) findViewById(R.id.iv_top_back_right);
        actionButton = (ImageView) findViewById(R.id.iv_top_right_action);
        bottomMenu = new OptionPopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomMenu.setOnItemClickListener(new GoodsItemClickListener(this));
        menuButton.setOnClickListener(new GoodsMenuClickListener(this));

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.ptr_refresh_layout);
        refreshLayout.initHeader();
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new GoodsRefreshHandler(this));
        refreshLayout.addPtrUIHandler(new GoodsRefreshStateListener(this));

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_layout);
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setOnScrollListener(new MeHomeGoodsScrollListener(this));

        loadMoreContainer.setLoadMoreHandler(new MeHomeGoodsLoadMoreListener(this));

        listView = (MyPTRFatherSwipeListView) findViewById(R.id.lv_goods);
        listView.setRefreshLayout(refreshLayout);

        listView.setMenuCreator(new MeHomeGoodsSwipeMenuCreator(this));
        listView.setOnMenuItemClickListener(new MeHomeGoodsSwipeMenuListener(this));

        headerView = LayoutInflater.from(this).inflate(R.layout.custom_ui_list_header_goods_home, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerView.setLayoutParams(params);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_cover);
        coverImage.getLayoutParams().height = headerHeight;
        contactLayout = (LinearLayout) headerView.findViewById(R.id.ll_contact);
        nameText = (TextView) headerView.findViewById(R.id.tv_top_home_name);
        signText = (TextView) headerView.findViewById(R.id.tv_top_home_sign);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_home_head);
        sexIcon = (ImageView) headerView.findViewById(R.id.iv_home_head_sex);
        ratingStars = new ImageView[5];
        ratingStars[0] = (ImageView) headerView.findViewById(R.id.iv_home_head_rating_1);
        ratingStars[1] = (ImageView) headerView.findViewById(R.id.iv_home_head_rating_2);
        ratingStars[2] = (ImageView) headerView.findViewById(R.id.iv_home_head_rating_3);
        ratingStars[3] = (ImageView) headerView.findViewById(R.id.iv_home_head_rating_4);
        ratingStars[4] = (ImageView) headerView.findViewById(R.id.iv_home_head_rating_5);

        // Added as a non-selectable header, so list positions run one ahead of adapter indexes.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(AppDialog.createSpaceView(this, 0xFFEEEEEE, (int) getResources().getDimension(R.dimen.list_spacer_height),
                false, false), null, false);

        adapter = new GoodsListAdapter(this);
        listView.setAdapter(adapter, true);
        listView.setOnItemClickListener(this);

        menuItems = new ArrayList<>();

        // Called last, so the handlers, the adapter and menuItems already exist when the first
        // refresh and its replies arrive.
        refreshLayout.autoRefresh();
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // page changes before the list callback is built, because that callback captures
        // activity.page as the page it asked for. For example, on page 2 a load-more makes page 3,
        // and the callback remembers 3.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("to_uid", userId);

        // The profile is fetched again only on refresh, where its callback rebuilds the header and
        // the bottom menu; a load-more only appends goods.
        if (!isLoadMore) {
            UPMember.getInstance().homeinfo(userId, new MeHomeGoodsActivity$MyGsonCallBack_H(this, this));
        }

        // 20 is passed with page here and is the same count the list callback gives hasMore, so
        // the two must change together.
        UPGoods.getInstance().list(this, page, 20, jsonObject, new MeHomeGoodsActivity$MyGsonCallBack_L(this, this, isLoadMore));
    }

    /**
     * 关注/取消关注
     *
     * @param resultBean
     */
    public void toggleFocus(HomeInfoBean resultBean, int position) {
        SafeJsonObject object = new SafeJsonObject();
        object.put("to_uid", userId);
        // The current is_focus picks the request: a followed user gets an unfollow and any other
        // user gets a follow. The chosen callback then rewrites the menu entry at position.
        if (resultBean.result.is_focus) {
            // 取消关注
            UPXieYou.getInstance().doUnFocusXieYou(this, object, new MeHomeGoodsActivity$MyGsonCallBack_UnFocusXieYou(this, this, position));
        } else {
            // 关注
            UPXieYou.getInstance().doFocusXieYou(this, object, new MeHomeGoodsActivity$MyGsonCallBack_FocusXieYou(this, this, position));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header view, so with one header a click on list position 1 opens
        // adapter item 0.
        AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailActivity.GoodsDetailType.SCAN, adapter.getItem(position - listView.getHeaderViewsCount()).goodsid);
    }

    /**
     * 收藏
     *
     * @param beanData
     */
    void toggleFavorite(final Context context, final ListBean.DataBean beanData) {
        // Each row action sends nothing when ensureLoggedIn returns false.
        if (ServiceUtil.ensureLoggedIn(context)) {
            // The user cannot favourite their own goods: the logged-in uid is compared with the
            // item's from_uid, and a match shows a toast instead of sending a request.
            if (ServiceUtil.getLoginData(context).uid.equals(beanData.from_uid)) {
                GenericTypeUtils.showToast(context, "不能收藏自己的物品哦");
            } else {
                // The request asks for the opposite of the current is_fav. The local flag is
                // flipped only in onDoSuccess, so the row keeps its old state until the server
                // confirms.
                UPGoods.getInstance().praiseOrfav(context, beanData.goodsid, false, !beanData.is_fav, new GsonCallBack<IntBean>(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingDialogFragment.newInstance(), MeHomeGoodsActivity.this.getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(IntBean bean) {
                        dismissLoading();
                        beanData.is_fav = !beanData.is_fav;
                        GenericTypeUtils.showToast(context, beanData.is_fav ? "收藏成功" : "取消收藏成功");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * 购物车
     *
     * @param beanData
     */
    final void toggleCart(final Context context, final ListBean.DataBean beanData) {
        if (ServiceUtil.ensureLoggedIn(context)) {

            // is_cart picks add or remove. In both branches, the flag and the app's cart-changed
            // mark are set only after a successful reply.
            if (!beanData.is_cart) {
                /**
                 * 添加到购物车
                 */
                UPMy.getInstance().cart_add(this, beanData.goodsid, new GsonCallBack<JsonElementBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), MeHomeGoodsActivity.this.getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean jsonElementBean) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "加入蟹篮成功");
                        beanData.is_cart = true;
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                /**
                 * 从购物车移除
                 */
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(beanData.goodsid);
                    jsonObject.put("goodsids", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GsonCallBack<JsonElementBean> objectGsonCallBack = new GsonCallBack<JsonElementBean>(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), MeHomeGoodsActivity.this.getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean jsonElementBean) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "移除蟹篮成功");
                        beanData.is_cart = false;
                        adapter.notifyDataSetChanged();
                    }
                };
                UPMy.getInstance().cart_del(context, jsonObject, objectGsonCallBack);
            }
        }
    }

    /**
     * 预定,先确认订单
     *
     * @param beanData
     */
    final void previewOrder(final Context context, final ListBean.DataBean beanData) {
        if (ServiceUtil.ensureLoggedIn(context)) {
            // Uses the same single-id goodsids body as basket removal.
            JSONObject jObj = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(beanData.goodsid);
                jObj.put("goodsids", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GsonCallBack<OrderPreviewBean> previewBeanGsonCallBack = new GsonCallBack<OrderPreviewBean>(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingProgressDialogFragment.newInstance(), MeHomeGoodsActivity.this.getSupportFragmentManager());
                }

                @Override
                protected void onDoSuccess(OrderPreviewBean orderPreviewBean) {
                    dismissLoading();
                    // The buy screen opens only when the preview has at least one entry; an empty
                    // or missing list just closes the loading dialog.
                    if (orderPreviewBean.result != null
                            && orderPreviewBean.result.list != null
                            && orderPreviewBean.result.list.size() != 0) {
                        Intent intent = new Intent(context, GoodsBuyActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a GoodsBuyActivity is already in the
                        // task, the activities above it are cleared and that instance receives the
                        // intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("GOODS_DATA", orderPreviewBean);
                        intent.putExtra("ForDirectBuy", true);
                        // 2104 is the request code that onActivityResult matches in order to
                        // refresh when the buy screen returns.
                        startActivityForResult(intent, 2104);
                    }
                }
            };
            UPMy.getInstance().order_preview(context, jObj, previewBeanGsonCallBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2104:
                    // Starts the same refresh as initViews when the buy screen returns RESULT_OK;
                    // other codes and results are ignored.
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
