/*
 * Shows the stored interest circles, marks the ones the user follows, and lets the user follow or
 * unfollow them. configure calls loadData, which requests the followed circles. The reply callback
 * passes them to loadInterests, which merges them with interests read through a DAO into
 * interestList for the adapter; when that table is empty it asks MobileDataService instead.
 * toggleFocus sends a follow or unfollow request, and its callback flips the flag at the same
 * index. Both back paths return RESULT_OK with isDataChanged.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;
import com.veltarex.hera.share.dr._find.InterestListBean;
import com.veltarex.hera.share.dr._find.UPSharingCircle;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.AbstractDao;

import g.api.app.AbsBaseActivity;
import g.api.tools.gevent.GEvent;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class MyInterestCircleActivity extends AbsBaseActivity implements android.view.View.OnClickListener {


    MyPTRFatherSwipeListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRRefreshLayout refreshLayout;
    MyInterestCircleAdapter adapter;

    /**
     * loadInterests replaces this list rather than changing it; callbacks that hold an index read
     * the field when their reply arrives, so they index the newest list.
     */
    List<InterestListBean.Data> interestList = new ArrayList<InterestListBean.Data>();
    private TextView titleView;
    private ImageView backButton;

    /**
     * Page number sent with each request; nothing in this class changes it, so every request asks
     * for page 1 with 20 items.
     */
    private int page = 1;
    public boolean isDataChanged;
    /**
     * Total count reported by the server, copied only from a non-empty reply.
     */
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interest_circle);
        initViews();
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.title_back_button);
        titleView = (TextView) findViewById(R.id.title_title);
        titleView.setText(getString(R.string.my_interest_title));
        backButton.setOnClickListener(this);

        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.listview_container);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.listview_loadmore_container);
        listView = (MyPTRFatherSwipeListView) findViewById(R.id.listview);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new MyInterestCircleRefreshListener(this));
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new MyInterestCircleLoadMoreListener(this));
        listView.addHeaderView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_space), false, false), null, false);
        listView.addFooterView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_space), false, false), null, false);
        listView.setRefreshLayout(refreshLayout);
        listView.setMenuCreator(new MyInterestCircleMenuCreator(this));
        listView.setOnMenuItemClickListener(new MyInterestCircleMenuItemListener(this));
        refreshLayout.autoRefresh();
        adapter = new MyInterestCircleAdapter(this);
        listView.setAdapter(adapter, true);
    }

    private void loadData() {
        // Passes false as isLoadMore, so a failed request shows the refresh error rather than the
        // load-more footer error.
        UPSharingCircle.getInstance().getSharingCirclelist(this, page, 20, null, new MyInterestCircleActivity$MyGsonCallBack_SharingCircle(this, this, false));

    }

    // Marks each interest as focused when it is among the user's focused circles
    List<InterestListBean.Data> mergeInterests(List<InterestResultBean> interests, List<FindSharingCircleListBean.Data> myFocusInterests) {
        // Rows are built in the order of interests, each copying id, name, icon and sort. The
        // inner loop stops at the first focus entry whose interestid equals the interest's,
        // leaving isFoucs true; with no match the last pass leaves it false. Example: interests A,
        // B, C with focus list [B] give A false, B true, C false; a null or empty focus list gives
        // all false. Each focus entry needs a non-null interestid, since equals is called on it.
        List<InterestListBean.Data> datas = new ArrayList<InterestListBean.Data>();
        for (int i = 0; i < interests.size(); i++) {
            InterestResultBean interest = interests.get(i);
            InterestListBean.Data d = new InterestListBean.Data();

            if (myFocusInterests == null || myFocusInterests.size() == 0) {
                d.setInterestid(interest.getInterestid());
                d.setInterestname(interest.getInterestname());
                d.setIco(interest.getIco());
                d.setSort(interest.getSort());
                d.isFoucs = false;
            } else {
                for (int j = 0; j < myFocusInterests.size(); j++) {
                    d.setInterestid(interest.getInterestid());
                    d.setInterestname(interest.getInterestname());
                    d.setIco(interest.getIco());
                    d.setSort(interest.getSort());
                    if (myFocusInterests.get(j).interestid.equals(interest.getInterestid())) {
                        d.isFoucs = true;
                        break;
                    } else {
                        d.isFoucs = false;
                        continue;
                    }
                }
            }
            datas.add(d);

        }
        return datas;
    }


    void loadInterests(List<FindSharingCircleListBean.Data> myFocusInterests) {
        // The interests themselves come from the local store; the reply only tells which of them
        // are followed.
        AbstractDao dataDao = new DaoHelper(this).getDao(DataType.INTEREST);
        // With an empty table, the followed list goes to a subscriber and MobileDataService checks
        // the INTEREST data; both get the same key, the class name plus "INTEREST". interestList
        // and the adapter stay unchanged in this branch.
        if (DaoHelper.count(dataDao) == 0) {
            new MyInterestCircleDaoSubscriber(this, MyInterestCircleActivity.class.getName()
                    + "INTEREST", dataDao, myFocusInterests);
            MobileDataService.check(this, DataType.INTEREST, new GEvent(MyInterestCircleActivity.class.getName()
                    + "INTEREST"));
        } else {
            interestList = mergeInterests(DaoHelper.loadAll(dataDao, InterestResultBean.class), myFocusInterests);
            adapter.setItems(interestList);
        }
    }

    /**
     * Sends the opposite of the row's current state, unfollow if isFoucs is set and follow
     * otherwise, with the row's interestid as the only JSON field; the callback changes the flag
     * only after a successful reply.
     */
    public void toggleFocus(int pos) {
        SafeJsonObject jsonObject = new SafeJsonObject();
        jsonObject.put("interestid", interestList.get(pos).getInterestid());
        if (interestList.get(pos).isFoucs) {
            //取消关注
            UPSharingCircle.getInstance().doUnFocusSharingCircle(this, jsonObject, new MyInterestCircleActivity$MyGsonCallBack_UnFocusSharingCircle(this, this, pos));
        } else {
            //关注
            UPSharingCircle.getInstance().doFocusSharingCircle(this, jsonObject, new MyInterestCircleActivity$MyGsonCallBack_FocusSharingCircle(this, this, pos));
        }


    }


    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_button:
                // The back button and the back key both return RESULT_OK with isDataChanged under
                // the key is_data_change.
                Intent intent = new Intent();
                intent.putExtra("is_data_change", isDataChanged);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_data_change", isDataChanged);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
