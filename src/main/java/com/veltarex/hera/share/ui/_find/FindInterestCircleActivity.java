/*
 * Shows the user's interest circles as tabs and as a grid in an expandable header, above a
 * pull-to-refresh swipe list of goods for a circle, loaded 20 per page. configure resets or steps
 * page and reloads goods for selectedData when one is set. When the user is logged in and the call
 * is a refresh, it also requests the circles. The circle callback rebuilds the tabs and grid and
 * loads the goods of the first circle, and the goods callback fills the list. Package-private
 * fields such as page, total, adapter, the layouts and circleListBean are shared with these
 * callbacks and listener classes. Row actions toggle favorite or cart state, or open an order
 * preview, each behind a loading dialog.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;
import com.veltarex.hera.share.dr._find.UPSharingCircle;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.ui.views.InterestGridView;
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

public class FindInterestCircleActivity extends AbsBaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView moreButton;
    OptionPopupWindow popupMenu;

    RelativeLayout tabContainer;
    TabLayout tabLayout;
    int tabWidth;

    LinearLayout headerLayout, toggleLayout;
    private LinearLayout arrowLayout;
    TextView countText;
    InterestGridView gridView;
    ImageView arrowIcon;
    ImageView arrow;
    private Animation expandAnimation;
    Animation collapseAnimation;

    /**
     * Compared by the circle callback with its estimated total tab width to decide whether the
     * expand toggle is shown.
     */
    int screenWidth = 0;
    /**
     * Tracks whether the header is shown; only toggleMenu flips it.
     */
    boolean expanded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_find_interest_circle_layout);
        initViews();
    }

    MyPTRFatherSwipeListView listView;
    FindSharingCircleGoodsAdapter adapter;
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.global_back_button);
        titleText = (TextView) findViewById(R.id.global_title_text);
        moreButton = (ImageView) findViewById(R.id.global_menu_button);
        moreButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleText.setText(getString(R.string.share_find_interest_circle_title));

        popupMenu = new OptionPopupWindow(this, -2, -2);
        List<OptionItem> optionItems = new ArrayList<OptionItem>();
        optionItems.add(new OptionItem(R.mipmap.service_ic_nav_close_data, getString(R.string.share_find_interest_circle_my)));
        popupMenu.setOptions(optionItems);
        popupMenu.setOnItemClickListener(
                new FindInterestCircleItemClickListener(this)
        );
        // Read once here; a later change of screen width is not picked up.
        screenWidth = GenericTypeUtils.getScreenWidth(getApplicationContext());

        tabContainer = (RelativeLayout) findViewById(R.id.share_find_interest_circle_tab_container);
        tabLayout = (TabLayout) findViewById(R.id.share_find_interest_circle_tab_layout);
        tabLayout.setOnTabSelectedListener(new FindInterestCircleTabListener(this));
        headerLayout = (LinearLayout) findViewById(R.id.share_find_interest_circle_interest_header_layout);
        headerLayout.setOnTouchListener(new FindInterestCircleTouchListener(this));
        arrowLayout = (LinearLayout) findViewById(R.id.share_find_interest_circle_header_arrow);
        arrow = (ImageView) findViewById(R.id.share_find_interest_circle_header_expand_arrow);

        toggleLayout = (LinearLayout) findViewById(R.id.share_find_interest_circle_expand_arrow_container);
        countText = (TextView) findViewById(R.id.share_find_interest_circle_setected_count);
        gridView = (InterestGridView) findViewById(R.id.share_find_interest_circle_interest_gridview);
        arrowIcon = (ImageView) findViewById(R.id.share_find_interest_circle_expand_arrow);

        arrowLayout.setOnClickListener(this);
        toggleLayout.setOnClickListener(this);


        // Expand turns the arrows from 0 to 180 degrees about their centre, and setFillAfter keeps
        // them turned. Collapse turns from -180 to 0 without fill-after, so the arrows end at
        // rest. Each animation lasts 300 ms.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(300);
        expandAnimation.setFillAfter(true);
        collapseAnimation.setDuration(300);

        // A tap in the grid goes to FindInterestCircleSharingCircleItemClickListener, which gets
        // this activity.
        gridView.setOnItemClickListener(new FindInterestCircleSharingItemClickListener(this));

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.activity_base_refresh_layout);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.activity_base_load_more_container);
        listView = (MyPTRFatherSwipeListView) findViewById(R.id.activity_base_listview);

        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new FindInterestCircleRefreshListener(this));

        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new FindInterestCircleLoadMoreListener(this));

        // Top and bottom spacers are each margin1 tall. They are added with no data and as
        // unselectable, so they act only as padding.
        listView.addHeaderView(AppDialog.createSpaceView(this, 0,
                (int) getResources().getDimension(R.dimen.margin1), false, false
        ), null, false);

        listView.addFooterView(AppDialog.createSpaceView(this, 0,
                (int) getResources().getDimension(R.dimen.margin1), false, false
        ), null, false);
        // Links the swipe list to the refresh layout it sits in.
        listView.setRefreshLayout(refreshLayout);

        // Swipe menus are built and handled by listener classes that get this activity, so they
        // can call toggleFavorite, toggleCart or previewOrder.
        listView.setMenuCreator(new FindInterestCircleSwipeMenuCreator(this));
        listView.setOnMenuItemClickListener(new FindInterestCircleSwipeMenuListener(this));

        listView.setOnItemClickListener(new FindInterestCircleGoodsClickListener(this));

        adapter = new FindSharingCircleGoodsAdapter(this);
        // order_ic_goods_load_fail is set as the adapter's placeholder, and its own header and
        // footer are enabled.
        adapter.setPlaceholderRes(R.mipmap.order_ic_goods_load_fail);
        adapter.setShowHeader(true);
        adapter.setShowFooter(true);

        listView.setAdapter(adapter, true);
        // Runs after the adapter exists, since a logged-out refresh clears it at once.
        refreshLayout.autoRefresh();
    }

    FindSharingCircleListBean circleListBean;

    /**
     * Sends the current page with size 20 and no extra parameters. Callers in this class set page
     * to 1 first. Its callback gets isLoadMore false, so a failure shows on the refresh layout.
     */
    private void loadCircles() {

        UPSharingCircle.getInstance().getSharingCirclelist(this, page, 20, null,
                new FindInterestCircleSharingCircleCallBack(this, this, false));
    }

    int total;
    /**
     * 1-based page shared by the circle and goods requests. The goods callback captures it, then
     * restores it or rolls it back.
     */
    int page = 1;
    FindSharingCircleListBean.Data selectedData;
    /**
     * Requests the current page of goods for the circle's interestid, 20 per page. A page after
     * the first is a load-more, whose failure is reported on the footer; any other failure clears
     * the list.
     */
    void loadGoods(FindSharingCircleListBean.Data selectedData) {
        // page > 1 marks the request as load-more. The callback captures page, so page must
        // already be stepped by the caller.
        SafeJsonObject params = new SafeJsonObject();
        params.put("interestid", selectedData.interestid);
        UPSharingCircle.getInstance().getSharingCircleGoodslist(this, page, 20, params,
                new FindInterestCircleSharingCircleGoodsCallBack(this, this, page > 1));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.global_back_button:
                finish();
                break;
            case R.id.global_menu_button:
                // The menu drops down under the button, raised by 8 dp.
                popupMenu.showAsDropDown(v, 0, -GenericTypeUtils.dp2px(v.getContext(), 8.0F));
                break;
            // Both the toggle container and the header arrow run the same toggle.
            case R.id.share_find_interest_circle_expand_arrow_container:
            case R.id.share_find_interest_circle_header_arrow:
                toggleMenu();
                break;
        }
    }


    /**
     * Flips expanded, shows or hides the header and turns both arrows with the matching animation.
     */
    private void toggleMenu() {
        if (expanded) {
            expanded = false;
            arrowIcon.startAnimation(collapseAnimation);
            arrow.startAnimation(collapseAnimation);
            headerLayout.setVisibility(View.GONE);
        } else {
            expanded = true;
            arrowIcon.startAnimation(expandAnimation);
            arrow.startAnimation(expandAnimation);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean loginPrompted = false;

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        super.configure(isLoadMore, isRefresh, extra);
        // page is set before loadGoods, since the goods callback captures it on construction.
        if (!isLoadMore) {
            page = 1;
        } else {
            page ++;
        }
        // Goods for a selected circle are reloaded before the login check. Circles are requested
        // only when logged in and refreshing, because their list does not page.
        if (selectedData != null) {
            loadGoods(selectedData);
        }
        if (ServiceUtil.hasLoginData(this)) {
            if (!isLoadMore) {
                loadCircles();
            }
        } else {
            // Logged out: the goods are cleared, the need-login message is shown as the error
            // state and the refresh indicator is stopped.
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            refreshLayout.setResultOtherError(getString(R.string.share_find_sharing_circle_need_login));
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
            refreshLayout.refreshComplete();
            if(loginPrompted) {
                loginPrompted = false;
            } else {
                // Opens login so the user can sign in.
                ServiceUtil.startLogin(this);
            }
        }
    }

    /**
     * Needs a logged-in user and refuses goods whose from_uid equals the user's uid. It sends the
     * goods id with !is_fav, and flips the local flag only on success, so a failed request leaves
     * the row unchanged.
     */
    protected void toggleFavorite(final FindSharingCircleGoodsListBean.DataBean dataBean) {
        if (ServiceUtil.ensureLoggedIn(this)) {
            if (ServiceUtil.getLoginData(this).uid.equals(dataBean.from_uid)) {
                GenericTypeUtils.showToast(this,"不能收藏自己的物品哦");
                return;
            }

            UPGoods.getInstance().praiseOrfav(this, dataBean.goodsid,false,!dataBean.is_fav, new GsonCallBack<IntBean>(
                    this
            ) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingDialogFragment.newInstance(), FindInterestCircleActivity.this.getSupportFragmentManager());
                }

                @Override
                protected void onDoSuccess(IntBean resultT) {
                    dismissLoading();
                    dataBean.is_fav = !dataBean.is_fav;
                    GenericTypeUtils.showToast(context, dataBean.is_fav ? "收藏成功" : "取消收藏成功");
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Adds the goods to the cart when is_cart is false, otherwise removes it. On success it sets
     * is_cart to match, marks the app's cart as changed and redraws the list.
     */
    protected void toggleCart(final FindSharingCircleGoodsListBean.DataBean dataBean) {
        if (ServiceUtil.ensureLoggedIn(this)) {
            if (!dataBean.is_cart) {
                UPMy.getInstance().cart_add(this, dataBean.goodsid, new GsonCallBack<JsonElementBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), FindInterestCircleActivity.this.getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean jsonElementBean) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "加入蟹篮成功");
                        dataBean.is_cart = true;
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                // The removal body is {"goodsids": [goodsid]}, the same shape previewOrder sends.
                JSONObject object = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    array.put(dataBean.goodsid);
                    object.put("goodsids", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UPMy.getInstance().cart_del(this, object, new GsonCallBack<JsonElementBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), FindInterestCircleActivity.this.getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean jsonElementBean) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "移除蟹篮成功");
                        dataBean.is_cart = false;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Previews an order for one goods id. A result with a non-empty list opens GoodsBuyActivity as
     * a direct buy, with request code 2104. An empty or missing list only dismisses the loading
     * dialog.
     */
    void previewOrder(String goodsid) {
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            array.put(goodsid);
            object.put("goodsids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UPMy.getInstance().order_preview(FindInterestCircleActivity.this, object, new GsonCallBack<OrderPreviewBean>(FindInterestCircleActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingProgressDialogFragment.newInstance(), FindInterestCircleActivity.this.getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(OrderPreviewBean orderPreviewBean) {
                dismissLoading();
                if (orderPreviewBean.result == null || orderPreviewBean.result.list == null || orderPreviewBean.result.list.size() == 0) {
                    return;
                }

                Intent intent = new Intent(context, GoodsBuyActivity.class);
                // If GoodsBuyActivity is already in the task, the activities above it are cleared
                // rather than a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("GOODS_DATA", orderPreviewBean);
                intent.putExtra("ForDirectBuy", true);
                FindInterestCircleActivity.this.startActivityForResult(intent, 2104);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data is handled. Request 1149 with is_data_change true shows the
        // loading state and reloads the circles from page 1.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1149:
                        boolean dataChanged = data.getBooleanExtra("is_data_change", false);
                        if (dataChanged) {
                            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
                            // loadCircles sends the current page, so it must be reset first.
                            page = 1;
                            loadCircles();
                        }
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
