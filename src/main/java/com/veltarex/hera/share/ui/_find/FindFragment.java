/*
 * Builds the discovery tab: a horizontal strip of entries read from the DataCache entry
 * "extended_param_dis", above a pull-to-refresh list of activities loaded 20 per page.
 * onCreateView inflates and wires the views once, and the final autoRefresh in initViews starts
 * the first load. configure sets page and sends the list request with a
 * FindFragmentActivityCallBack. That callback reads and writes this fragment's package-private
 * page, total, adapter and layouts to apply the result or roll back.
 */
package com.veltarex.hera.share.ui._find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.AppResources;
import com.veltarex.hera.share.dr._find.UPActivity;
import com.veltarex.hera.share.ui.views.MyPTRChildRecyclerView;
import com.veltarex.hera.share.ui.views.MyPTRFatherListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.cache.DataCache;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

/**
 * @notes:首页---探索
 */
public class FindFragment extends AbsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is kept across view re-creation, so initViews, and the autoRefresh at
        // its end, run only once per fragment instance.
        if (getContentView() == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.share_find_fragment_layout, container, false);
            // Must be assigned before initViews, which reads the cached discovery entries from it.
            cache = DataCache.get(getActivity());
            setContentView(view);
            initViews(view);
        }
        return GenericTypeUtils.wrapView(getContentView());
    }


    /**
     * Package-private so FindFragmentActivityCallBack can replace or append rows and drive the
     * refresh and load-more layouts.
     */
    FindActivityListAdapter activityAdapter;
    MyPTRRefreshLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherListView listView;


    private MyPTRChildRecyclerView childRecyclerView;
    private FindEntryAdapter discoveryAdapter;
    /**
     * 缓存数据
     */
    private DataCache cache;

    private void initViews(View view) {
        TextView titleText = (TextView) view.findViewById(R.id.global_title_text);
        titleText.setText(AppResources.titles[2]);

        /*ep 精选活动 列表 */
        childRecyclerView = (MyPTRChildRecyclerView) view.findViewById(R.id.find_fragment_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        childRecyclerView.setLayoutManager(manager);
        // The cast requires the recycler's parent in the layout to be a LinearLayout, or a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childRecyclerView.getLayoutParams();
        float viewScale = 4.5f;
        // Screen width divided by 4.5 plus the font3 dimension, truncated to int. On a 1080 px
        // wide screen that is 240 px plus font3.
        int itemHeight = (int) (getActivity().getResources().getDisplayMetrics().widthPixels / viewScale +
                getActivity().getResources().getDimension(R.dimen.font3)); // item高度+中间文字高度
        params.height = itemHeight;
        // The cached object's discoveryconfig becomes the strip's items.
        ExtendedParameterListBean.ResultBean extendBean = (ExtendedParameterListBean.ResultBean)
                cache.getAsObject("extended_param_dis");
        discoveryAdapter = new FindEntryAdapter(getActivity());
        discoveryAdapter.setItems(extendBean.discoveryconfig);
        childRecyclerView.setAdapter(discoveryAdapter);

        /*ep 热门活动列表*/
        refreshLayout = (MyPTRRefreshLayout) view.findViewById(R.id.refresh_layout);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_container);
        listView = (MyPTRFatherListView) view.findViewById(R.id.find_fragment_activity_listview);
        AppDialog.initRefreshLayout(refreshLayout, getActivity());
        refreshLayout.setPtrHandler(new FindFragmentRefreshListener(this));

        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new FindFragmentLoadMoreListener(this));

        activityAdapter = new FindActivityListAdapter(getActivity());
        listView.setAdapter(activityAdapter);
        listView.setOnItemClickListener(new FindFragmentItemClickListener(this));
        listView.setDividerHeight((int) getActivity().getResources().getDimension(R.dimen.margin3));

        // Placed last, so the first refresh finds the adapter and the refresh and load-more
        // handlers already set.
        refreshLayout.autoRefresh();
    }

    /**
     * Set from the server's total on a successful non-empty page; it is read when deciding the
     * load-more footer state.
     */
    int total;

    /**
     * 1-based page number. The callback captures it when constructed and may later restore or roll
     * it back.
     */
    int page = 1;

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // Both the request and its callback need the host activity, so nothing is sent once the
        // fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // A refresh restarts from page 1, and its callback replaces the rows. Both branches ask
        // for 20 rows with isfree false.
        if (!isLoadMore) {// 下拉刷新
            page = 1;
            SafeJsonObject requestParams = new SafeJsonObject();
            requestParams.put("isfree", false);
            UPActivity.getInstance().getActivitylist(getActivity(), page, 20, requestParams,
                    new FindFragmentActivityCallBack(this, getActivity(), false));

        } else {
            // Stepped before the callback is built, because the callback captures page as its
            // requested page. Example: page 2 becomes 3, and the callback records 3.
            page++;
            SafeJsonObject requestParams = new SafeJsonObject();
            requestParams.put("isfree", false);
            UPActivity.getInstance().getActivitylist(getActivity(), page, 20, requestParams,
                    new FindFragmentActivityCallBack(this, getActivity(), true));
        }


    }

}
