/*
 * Shows the landmarks the user follows as a swipe list with pull-to-refresh and load-more. A
 * refresh or a load-more reaches configure, which sets the page and starts a list request. The
 * list callback then writes the rows into landMarks and the adapter and updates page, total and
 * the footer. Swipe-menu actions call focusLandMark or unFocusLandMark with a row position; their
 * callbacks flip that row's followed flag in landMarks and redraw. The search button opens a
 * search screen for a result, and leaving the screen returns dataChanged to the caller.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean.Data;
import com.veltarex.hera.share.dr._find.UPLandMark;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;

import g.api.app.AbsBaseActivity;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;
import g.api.views.swipelistview.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

public class MyLandMarkActivity extends AbsBaseActivity implements View.OnClickListener {

    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView listView;
    private ImageView backView;
    private TextView titleView;
    private TextView searchView;

    public boolean dataChanged;

    MyLandMarkListAdapter adapter;
    /**
     * Holds the last list response received. The list callback sets it even when the response was
     * empty.
     */
    FindLandMarkListBean landMarkBean;
    /**
     * Server-reported count of followed landmarks. It is used with page to decide whether more
     * pages remain, and is zero when a response has no result.
     */
    int total;
    /**
     * Holds every page delivered by the list callback, in row order. Follow and unfollow requests
     * index into it by position.
     */
    List<FindLandMarkListBean.Data> landMarks = new ArrayList<FindLandMarkListBean.Data>();
    /**
     * Page of the request in flight or the last page loaded. It is set to 1 on refresh, stepped on
     * load-more, and rolled back by the list callback when a load-more fails.
     */
    int page = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    // returning from the landmark search
                    case 1152:
                        // The search screen reports changes with this extra. Only a true value
                        // triggers a reload from page 1 through the refresh handler.
                        if (data
                                .getBooleanExtra("is_data_change",
                                        false)) {
                            refreshLayout.autoRefresh();
                        }
                        break;
                    default:
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landmark_list);

        initViews();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.navi_back_icon);
        titleView = (TextView) findViewById(R.id.title);
        searchView = (TextView) findViewById(R.id.right_button);
        searchView.setVisibility(View.VISIBLE);
        searchView.setText(getString(R.string.search));
        titleView.setText(getString(R.string.my_focus_landmark));

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.refresh);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more);
        listView = (MyPTRFatherSwipeListView) findViewById(R.id.list);

        // Both the pull-to-refresh handler and the load-more handler lead to configure, which
        // issues the list request.
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new MyLandMarkRefreshListener(this));
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new MyLandMarkLoadMoreListener(
                this));
        listView.addHeaderView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.company_layout_margin), false, false),
                null, false);
        listView.addFooterView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.company_layout_margin), false, false),
                null, false);

        listView.setRefreshLayout(refreshLayout);
        // The menu creator and item listener drive the swipe actions that end in focusLandMark or
        // unFocusLandMark.
        listView.setMenuCreator(new MyLandMarkMenuCreator(this));
        listView
                .setOnMenuItemClickListener(new MyLandMarkMenuItemListener(this));
        refreshLayout.autoRefresh();

        adapter = new MyLandMarkListAdapter(this);
        listView.setAdapter(adapter, true);
    }

    private void loadLandMarks() {
        // Requests 20 rows of the current page. Any page above 1 is reported as a load-more, so a
        // failure on page 1 shows as a refresh error.
        UPLandMark.getInstance().getLandMarklist(this, page, 20, null,
                new MyLandMarkActivity$MyGsonCallBack_LandMark(this, this, page > 1));
    }

    void unFocusLandMark(int position) {
        SafeJsonObject params = new SafeJsonObject();
        // position indexes landMarks, so it must be a row currently shown. The callback gets the
        // same position so it can update that row.
        params.put("landmarkid", landMarks.get(position).landmarkid);
        UPLandMark.getInstance().doUnFocusLandMark(this, params,
                new MyLandMarkActivity$MyGsonCallBack_UnFocusLandMark(this, this, false, position));
    }

    public void focusLandMark(int position, SwipeMenu menu,
                              int index) {
        SafeJsonObject params = new SafeJsonObject();
        // Follow sends the full landmark details taken from the row, while unfollow sends only the
        // id.
        params.put("landmarkid", landMarks.get(position).landmarkid);
        params.put("name", landMarks.get(position).name);
        params.put("city", landMarks.get(position).city);
        params.put("address", landMarks.get(position).address);
        params.put("local_lng", landMarks.get(position).local_lng);
        params.put("local_lat", landMarks.get(position).local_lat);
        UPLandMark.getInstance().doFocusLandMark(this, params,
                new MyLandMarkActivity$MyGsonCallBack_FocusLandMark(this, this, false, position,
                        menu, index));
    }

    // Starts again from the first page on refresh, moves to the next page on load more
    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        // The list callback reads page when it is constructed, so page must be set before this
        // call.
        loadLandMarks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_back_icon:
                // Both the back icon and the back key return RESULT_OK with dataChanged under
                // is_data_change.
                Intent intent = new Intent();
                intent.putExtra("is_data_change", dataChanged);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.right_button:

                Intent searchIntent = new Intent(this, SearchLandMarkActivity.class);
                searchIntent.putExtra("", "");
                // onActivityResult matches request code 1152 and reloads the list after search.
                startActivityForResult(searchIntent, 1152);
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_data_change", dataChanged);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }


}
