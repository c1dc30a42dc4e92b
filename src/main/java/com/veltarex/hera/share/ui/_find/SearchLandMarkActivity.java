/*
 * Searches points of interest by keyword, either in the current city or near the current location,
 * and lists the results. A search from the keyboard and configure both end in searchInCity or
 * searchNearby. Each of these sends a request of 50 results per page based on pageIndex and
 * registers a fresh SearchLandMarkPoiResultListener. showPoiResults turns a page of results into
 * rows for both landMarks and the adapter, and focusLandMark and unfocusLandMark send a server
 * request for a row by position. Several fields are package-visible so the helper listeners built
 * in initViews can reach them, and both exit paths return isDataChanged to the caller.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.dr._find.UPLandMark;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.ui.views.XEditText;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;
import g.api.views.swipelistview.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

public class SearchLandMarkActivity extends AbsBaseActivity implements
        TextView.OnEditorActionListener, View.OnClickListener {

    private XEditText searchEditText;
    private TextView backButton;

    private RadioGroup radioGroup;
    TextView tabTextOne, tabTextTwo, tabTextThree;
    List<PoiInfo> poiResults;
    /**
     * Read by showPoiResults together with the page size 50 and pageIndex to decide whether
     * load-more stays enabled.
     */
    int totalCount;
    /**
     * Sent back to the caller as the "is_data_change" extra by both the back button and the system
     * back key.
     */
    public boolean isDataChanged;
    private String searchKeyword;
    private PoiSearch poiSearch;
    private OnGetPoiSearchResultListener poiResultListener;
    String nearbyKeyword;
    /**
     * Picks which keyword and which search mode configure repeats. A keyboard search sets it to
     * false.
     */
    boolean nearbySearch;


    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView listView;
    SearchLandMarkListAdapter adapter;
    /**
     * Holds the rows by position for focusLandMark, unfocusLandMark and their callbacks.
     * showPoiResults replaces it on page 1 and appends to it on later pages.
     */
    List<FindLandMarkListBean.Data> landMarks = new ArrayList<>();
    /**
     * Page numbers are 1-based here. Requests pass pageIndex - 1, so page 1 is sent as page 0.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_search_landmark_activity);
        initViews();
    }

    private void initViews() {
        searchEditText = (XEditText) findViewById(R.id.actionbar_edittext);
        // The keyword is capped at 15 characters, and the keyboard's action key becomes Search,
        // which onEditorAction handles.
        searchEditText.getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(15)});
        searchEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.getEditText().setOnEditorActionListener(this);
        searchEditText.getEditText().setPadding(0, 0, 0, 0);

        backButton = (TextView) findViewById(R.id.actionbar_back_textview);
        backButton.setTextColor(GenericTypeUtils.createColorStateList(0xff09BA07, 0xff000000, 0xff000000,
                0xff09BA07));

        radioGroup = (RadioGroup) findViewById(R.id.find_landmark_tabs);
        tabTextOne = (TextView) findViewById(R.id.find_landmark_tab_text_1);
        tabTextTwo = (TextView) findViewById(R.id.find_landmark_tab_text_2);
        tabTextThree = (TextView) findViewById(R.id.find_landmark_tab_text_3);

        backButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new SearchLandMarkTabCheckListener(this));

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.find_landmark_refresh);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.find_landmark_load_more);
        listView = (MyPTRFatherSwipeListView) findViewById(R.id.find_landmark_list);

        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new SearchLandMarkRefreshListener(this));

        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new SearchLandMarkLoadMoreListener(this));

        // The spacer header and footer are added as not selectable, so they only pad the top and
        // bottom of the list.
        listView.addHeaderView(AppDialog.createSpaceView(this, 0,
                (int) getResources().getDimension(R.dimen.height_2dp), false, false),
                null, false);
        listView.addFooterView(AppDialog.createSpaceView(this, 0,
                (int) getResources().getDimension(R.dimen.height_2dp), false, false),
                null, false);

        listView.setRefreshLayout(refreshLayout);
        listView.setMenuCreator(new SearchLandMarkMenuCreator(this));
        listView.setOnMenuItemClickListener(new SearchLandMarkMenuItemListener(this));

        // A single PoiSearch instance serves every search from this screen; onDestroy releases it.
        poiSearch = PoiSearch.newInstance();
        adapter = new SearchLandMarkListAdapter(this);
        listView.setAdapter(adapter, true);
    }

    /**
     * 附近搜索
     */
    void searchNearby(String searchKeyword) {
        PoiNearbySearchOption poiNearbySearchOption = null;
        try {
            poiNearbySearchOption = PoiNearbySearchOption.class.newInstance();
            poiNearbySearchOption.keyword(searchKeyword);
            // Results are limited to radius 2000 around App.getLocation(), returned 50 to a page
            // and sorted nearest first.
            poiNearbySearchOption.radius(2000);
            poiNearbySearchOption.location(new LatLng(App.getLocation().latitude, App.getLocation().longitude));
            poiNearbySearchOption.pageNum(pageIndex - 1);
            poiNearbySearchOption.pageCapacity(50);
            poiNearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        poiSearch.searchNearby(poiNearbySearchOption);
        // Each search replaces the listener on the shared PoiSearch with a new
        // SearchLandMarkPoiResultListener built for this activity.
        initPoiListener();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
    }

    /**
     * 在本市搜索
     */
    private void searchInCity(String searchKeyword) {
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        // Scoped to the city from App.getLocation(), with the same page size of 50 and the same
        // page offset as the nearby search.
        poiCitySearchOption.city(App.getLocation().city);
        poiCitySearchOption.keyword(searchKeyword);
        poiCitySearchOption.pageCapacity(50);
        poiCitySearchOption.pageNum(pageIndex - 1);
        poiSearch.searchInCity(poiCitySearchOption);
        initPoiListener();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
    }

    private void initPoiListener() {
        poiResultListener = new SearchLandMarkPoiResultListener(this);
    }

    /**
     * Page 1, or an empty adapter, replaces the list; later pages are appended. Results set state
     * 100; an empty or null first page clears the list and sets state 101.
     */
    void showPoiResults(List<PoiInfo> poiResults) {
        if (poiResults != null && poiResults.size() > 0) {
            List<FindLandMarkListBean.Data> items = FindLandMarkListBean.castPoiInfoToData(poiResults);
            // Example: page 1 returns 50 results, so both lists hold 50. A load-more then raises
            // pageIndex to 2, and its 50 results are appended, giving 100 in each.
            if (adapter.getCount() == 0 || pageIndex == 1) {
                landMarks = new ArrayList<>(items);
                adapter.setItems(items);
            } else {
                landMarks.addAll(items);
                adapter.addItems(items);
            }
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
        } else if (pageIndex == 1) {
            adapter.setItems(null);
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
        }
        adapter.notifyDataSetChanged();
        // Runs on every path, including empty pages, so the load-more footer never stays busy
        // after a reply.
        loadMoreContainer.loadMoreFinish(false,
                GenericTypeUtils.hasMore(totalCount, 50, pageIndex));
        refreshLayout.refreshComplete();
    }

    public void focusLandMark(int position, SwipeMenu swipeMenu, int index) {
        // Sends the row's landmarkid, name, city, address and coordinates through UPLandMark. The
        // callback marks the same position focused on success.
        SafeJsonObject args = new SafeJsonObject();
        args.put("landmarkid", landMarks.get(position).landmarkid);
        args.put("name", landMarks.get(position).name);
        args.put("city", landMarks.get(position).city);
        args.put("address", landMarks.get(position).address);
        args.put("local_lng", landMarks.get(position).local_lng);
        args.put("local_lat", landMarks.get(position).local_lat);
        UPLandMark.getInstance().doFocusLandMark(this, args, new SearchLandMarkActivity$MyGsonCallBack_FocusLandMark(
                this, this, false, position));
    }

    final void unfocusLandMark(int position, SwipeMenu swipeMenu, int index) {
        // Unfocusing needs only the landmarkid, unlike focusing, which sends the whole landmark.
        SafeJsonObject args = new SafeJsonObject();
        args.put("landmarkid", landMarks.get(position).landmarkid);
        UPLandMark.getInstance().doUnFocusLandMark(this, args,
                new SearchLandMarkActivity$MyGsonCallBack_UnFocusLandMark(this, this, false, position));
    }


    /**
     * Pull-to-refresh (isLoadMore false) restarts at page 1, and load-more moves on one page.
     * Nothing is requested while the keyword for the current search mode is null.
     */
    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // Example: in city mode with pageIndex 2, a load-more sets pageIndex to 3 and searchInCity
        // asks for page 2. A pull-to-refresh instead sets pageIndex to 1 and asks for page 0.
        if (nearbySearch ? nearbyKeyword != null : searchKeyword != null) {
            if (!isLoadMore) {
                pageIndex = 1;
            } else {
                pageIndex++;
            }
            if (nearbySearch) {
                searchNearby(nearbyKeyword);
            } else {
                searchInCity(searchKeyword);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            GenericTypeUtils.hideKeyboard(v);

            // Shows the loading state and ends any running refresh before the new search starts.
            refreshLayout.setResultState(MyPTRRefreshLayout.STATE_LOADING);
            refreshLayout.refreshComplete();

            // A keyboard search always switches to city mode at page 1. The trimmed keyword is
            // stored so later refreshes and load-more reuse it.
            searchKeyword = searchEditText.getEditText().getText().toString().trim();
            nearbySearch = false;
            pageIndex = 1;
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchInCity(searchKeyword);
            } else {
                GenericTypeUtils.showToast(this, getString(R.string.input_keyword));
            }
            // Returning true consumes the Search action, while any other action returns false so
            // the default editor handling runs.
            return true;
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back_textview:
                // Gives the same result as the system back key: RESULT_OK with isDataChanged.
                Intent data = new Intent();
                data.putExtra("is_data_change", isDataChanged);
                setResult(RESULT_OK, data);
                finish();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes, or the caller will not receive it.
        Intent data = new Intent();
        data.putExtra("is_data_change", isDataChanged);
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the activity is destroyed before initViews created the PoiSearch.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}
