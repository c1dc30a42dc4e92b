/*
 * Builds the home screen: a pull-to-refresh goods list whose header holds banners, a goods-type
 * menu and two horizontal goods rows, under a title bar with search, publish, city and back-to-top
 * controls. configure drives loading. Without isLoadMore it resets pageIndex to 1, locks the
 * header's children and sends four requests (banners, over goods, free goods, non-free goods),
 * each answered by a callback class in this package that writes into this fragment's
 * package-visible fields. With isLoadMore it only steps pageIndex and asks for the next non-free
 * page. The city picker answers through onActivityResult under request code 1146.
 */
package com.veltarex.hera.share.ui._home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.location.BDLocData;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._home.UPHome;
import com.veltarex.hera.share.dr._order.UPOrder;
import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;
import com.veltarex.hera.share.ui.views.ListScrollHelper;
import com.veltarex.hera.share.ui.views.MyPTRFatherListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.ui.DataSelectAddressNewFragment;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.dao.AbstractDao;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.cache.DataCache;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.gevent.GEvent;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.List;

public class HomeFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the views, adapters and loaded rows outlive a recreated
     * fragment view.
     */
    private View rootView;

    TextView titleBar;
    private ImageView topButton;
    private TextView cityView;

    LinearLayout cityLayout;

    ImageView searchButton;
    ImageView publishButton;
    ListScrollHelper listScrollHelper;
    ListHeaderAlphaHelper scrollListener;

    private RelativeLayout indicatorLayout;
    private DataCache prefs;

    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherListView listView;
    GoodsListAdapter2 adapter;
    HomeHeaderView headerView;
    /**
     * Total number of goods reported by the last non-empty list response. HomeGoodsListCallBack
     * passes it with pageIndex and page size 20 to hasMore to decide whether load-more may go on.
     */
    int totalCount;
    /**
     * Page of non-free goods last asked for. configure resets it to 1 or steps it, and
     * HomeGoodsListCallBack sets it from a response or rolls it back after a failed load-more.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call. Later calls reuse the same tree, which wrapView
        // detaches from its old container so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        titleBar = (TextView) rootView.findViewById(R.id.title_bar_textview);
        // The green background starts fully transparent, so only the bar's text shows at first.
        titleBar.setBackgroundColor(0xff09bb07);
        titleBar.getBackground().setAlpha(0);
        titleBar.setOnClickListener(this);

        searchButton = (ImageView) rootView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);

        publishButton = (ImageView) rootView.findViewById(R.id.publish_button);
        publishButton.setOnClickListener(this);

        topButton = (ImageView) rootView.findViewById(R.id.top_button);
        topButton.setOnClickListener(this);
        listScrollHelper = new ListScrollHelper(topButton);
        // The distance is 24% of the screen height, truncated to int: a 1920 px tall screen gives
        // 460.
        scrollListener = new HomeScrollAlphaListener(this, null, (int) (rootView.getContext().getResources().getDisplayMetrics().heightPixels * 0.24f));

        cityLayout = (LinearLayout) rootView.findViewById(R.id.city_layout);
        cityLayout.setOnClickListener(this);
        cityView = (TextView) rootView.findViewById(R.id.city_view);
        if (App.getSelectedLocation() != null) {
            cityView.setText(App.getSelectedLocation().district);
        } else {
            cityView.setText("未定位");
        }
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.indicator_layout);
        prefs = DataCache.get(getActivity());
        // Boolean.valueOf is true only for the text "true" in any case, so a null or other value
        // hides the hint. Tapping the hint stores "false", which keeps it hidden.
        if (Boolean.valueOf(prefs.getString("is_show_indicate"))) {
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.setOnClickListener(this);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }

        refreshLayout = (MyPTRRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new HomeRefreshListener(this));
        refreshLayout.addPtrUIHandler(new HomePullStatusListener(this));

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadmore_container);
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        // Both pause flags are false, so images keep loading while the list scrolls and flings;
        // ScrollPauseListener still gets the scroll events.
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false, new ScrollPauseListener(this)));
        loadMoreContainer.setLoadMoreHandler(new HomeLoadMoreListener(this));

        // The header is built before the list is found, so it can be added as the list's header
        // further down. Its children are linked to the refresh layout here and to the list after
        // that.
        headerView = new HomeHeaderView(rootView.getContext());
        headerView.setRefreshLayout(refreshLayout);

        DaoHelper dh = new DaoHelper(rootView.getContext());
        // Menu goods types come from the local database when any rows are stored. Otherwise a
        // subscriber waits while MobileDataService checks that data type, and both carry this
        // class's name.
        AbstractDao dao = dh.getDao(DataType.GOODSTYPE);
        if (DaoHelper.count(dao) == 0) {
            // no goods types cached yet: wait for the data service to fetch them
            new GoodsTypeSubscriber(this, HomeFragment.class.getName(), dao);
            MobileDataService.check(rootView.getContext(), DataType.GOODSTYPE, new GEvent(HomeFragment.class.getName()));
        } else {
            List<GoodsTypeResultBean> list = DaoHelper.loadAll(dao, GoodsTypeResultBean.class);
            headerView.setMenuDatas(list);
        }

        listView = (MyPTRFatherListView) rootView.findViewById(R.id.list_view);
        // The list view is the OnRefreshStateListener that every header child reports to.
        headerView.setMyPTRFatherI(listView);
        // A transparent selector removes the highlight on a pressed row.
        listView.setSelector(new ColorDrawable(0));
        // Passing false makes the header not selectable as a list item.
        listView.addHeaderView(headerView, null, false);
        adapter = new GoodsListAdapter2(rootView.getContext(), 2);
        listView.setAdapter(adapter);

        // Starts a refresh as soon as the views exist, so the first load needs no pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                Intent searchIntent = new Intent(v.getContext(), SearchGoodsActivity.class);
                // If a search screen is already in the task, CLEAR_TOP clears the screens above it
                // instead of stacking a new one.
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
                break;
            case R.id.publish_button:
                ServiceUtil.loginWithEvent(v.getContext(), new GEvent("PUBLISH"));
                break;
            case R.id.top_button:
                // Position 0 is the header, so this scrolls back up to the banners.
                listView.setSelection(0);
                break;
            case R.id.city_layout: {
                // The current position is sent only when a location fix exists; otherwise the
                // picker gets an empty bundle.
                Bundle bundle = new Bundle();
                BDLocData locData = App.getLocation();
                if (null != locData) {
                    bundle.putDouble("lat", locData.latitude);
                    bundle.putDouble("lng", locData.longitude);
                    bundle.putBoolean("isloc", true);
                }
                Intent cityChangeIntent = FragmentShellActivity.createIntent(getActivity(), DataSelectAddressNewFragment.class, bundle);
                if (null != cityChangeIntent) {
                    startActivityForResult(cityChangeIntent, 1146);
                }
            }
            break;
            case R.id.indicator_layout:
                // Stored as text because initViews parses a string back.
                prefs.putString("is_show_indicate", "false");
                indicatorLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops the banner timer while the fragment is hidden; onResume restarts it.
        if (headerView != null) {
            headerView.pause();
        }
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    @Override
    public void onResume() {
        if (headerView != null) {
            headerView.resume();
        }
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // Every request and callback takes the activity as context, so nothing is sent while the
        // fragment has none.
        if (getActivity() != null) {
            if (!isLoadMore) {
                // The header stays locked until the non-free list callback answers, on success or
                // on a refresh failure.
                headerView.setLocked(true);
                pageIndex = 1;
                // Banners, over goods and free goods fill the header. Only the last request, for
                // non-free goods, fills the list and sets paging.
                UPHome.getInstance().banner(getActivity(), new HomeBannerCallBack(this, getActivity()));
                // Page size is 20 in every request, and HomeGoodsListCallBack uses the same 20
                // when it checks for more pages.
                UPOrder.getInstance().goodslist(getActivity(), pageIndex, 20, null, new HomeOverGoodsCallBack(this, getActivity()));
                SafeJsonObject json = new SafeJsonObject();
                json.put("isfree", true);
                UPGoods.getInstance().list(getActivity(), pageIndex, 20, json, new HomeRecommendCallBack(this, getActivity()));
                json = new SafeJsonObject();
                json.put("isfree", false);
                UPGoods.getInstance().list(getActivity(), pageIndex, 20, json, new HomeGoodsListCallBack(this, getActivity(), false));
            } else {
                // The page must be stepped before the callback is built, because the callback
                // records the page it was made for. For example, after page 2 this asks for page
                // 3, and a failure rolls it back to 2.
                pageIndex++;
                SafeJsonObject json = new SafeJsonObject();
                json.put("isfree", false);
                UPGoods.getInstance().list(getActivity(), pageIndex, 20, json, new HomeGoodsListCallBack(this, getActivity(), true));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                case 1146:
                    AddressResultBean ac = (AddressResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                    // Needs text after the last comma of the region. "A,B,C" (length 5, last comma
                    // at 3) passes, while "A,B," (length 4, last comma at 3) is skipped. A
                    // non-empty region with no comma passes, because lastIndexOf gives -1.
                    if (null != ac && ac.getRegion().length() > ac.getRegion().lastIndexOf(",") + 1) {
                        double dLat = ac.getLat();
                        double dLng = ac.getLng();
                        String address = ac.getAdress();

                        // The three flags pick the province, city or district part of the same
                        // region string.
                        String province = AppDialog.formatRegion(ac.getRegion(), true, false, false);
                        String city = AppDialog.formatRegion(ac.getRegion(), false, true, false);
                        String district = AppDialog.formatRegion(ac.getRegion(), false, false, true);
                        cityView.setText(district);
                        BDLocData locData = new BDLocData(dLat, dLng, address, province, city, district);
                        // Saved app-wide as the selected location, which initViews reads to label
                        // the city view.
                        App.setSelectedLocation(getActivity(), locData);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
