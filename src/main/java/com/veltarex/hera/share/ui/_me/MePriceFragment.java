/*
 * Lists score records in pages of 20 for one of three tabs, with the tab index taken from the
 * "position" argument: tab 1 sends isin true, tab 2 sends isin false, and tab 0 sends no filter.
 * Loading begins with an automatic pull-to-refresh. Tab 0 starts it when its views are built, and
 * other tabs start it when onTabPositionChanged reports their own index before any adapter exists.
 * loadData creates the adapter on first use, steps or resets page and sends the request.
 * MyGsonCallBack_L then fills or extends the adapter, sets the refresh layout's result state and
 * reports to the load-more container; on a failed load-more it steps page back.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.ScoreListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.AbsTabInfoFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.List;

/**
 * 我的积分
 * 
 */

public class MePriceFragment extends AbsTabInfoFragment {

    private View rootView;
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;
    ScoreListAdapter adapter;
    int page = 1;
    /**
     * Stays -1 without a "position" argument, which sends no isin filter and never triggers an
     * automatic refresh.
     */
    private int tabPosition = -1;

    @Override
    protected void onTabPositionChanged(Intent intent, int tabPosition) {
        // A null adapter means loadData has never run for this fragment, so selecting an already
        // loaded tab again does not refresh it.
        if (this.tabPosition == tabPosition) {
            if (adapter == null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = this.getArguments();
        if (b != null && b.containsKey("position")) {
            this.tabPosition = b.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept when the view is recreated, so initViews and its automatic
        // refresh run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_layout_list_pft, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        refreshLayout = (MyPTRRefreshLayout) rootView.findViewById(R.id.ptr_frame);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new MePriceRefreshHandler(this));
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.ft_my_invite_loadmore_container);
        AppDialog.initLoadMoreContainer(loadMoreContainer);

        loadMoreContainer.setLoadMoreHandler(new MePriceLoadMoreListener(this));
        listView = (ListView) rootView.findViewById(R.id.pftlayout_listview);
        // Header and footer spacers are added as non-selectable, so list positions are offset by
        // the one header row.
        listView.addHeaderView(AppDialog.createSpaceView(rootView.getContext(), rootView.getResources().getColor(R.color.background_gray),
                (int) rootView.getResources().getDimension(R.dimen.space_gray_viewpage_height), false, false), null, false);
        listView.addFooterView(AppDialog.createSpaceView(rootView.getContext(), rootView.getResources().getColor(R.color.background_gray),
                (int) rootView.getResources().getDimension(R.dimen.space_gray_viewpage_height), false, false), null, false);
        if (tabPosition == 0) {
            refreshLayout.autoRefresh();
        }

    }

    void loadData(boolean isLoadMore) {
        // Skipped while detached, since both the adapter and the request need the activity as
        // context.
        if (getActivity() == null) {
            return;
        }
        if (adapter == null) {
            adapter = new ScoreListAdapter(getActivity());
            listView.setAdapter(adapter);
        }
        // Load-more asks for the next page, while a refresh restarts at page 1. The page size of
        // 20 must match the 20 passed to hasMore.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        SafeJsonObject params = new SafeJsonObject();
        // Any position other than 1 or 2 leaves params empty, so the request is unfiltered.
        switch (tabPosition) {
            case 1:
                params.put("isin", true);
                break;
            case 2:
                params.put("isin", false);
                break;
        }
        UPMy.getInstance().score_list(getActivity(), page, 20, params, new MyGsonCallBack_L(getActivity(), isLoadMore));
    }

    class MyGsonCallBack_L extends GsonCallBack<ScoreListBean> {
        private boolean isLoadMore;
        // The page this request asked for. A request held for login fails first and may then be
        // resent, so the page is set from it rather than stepped.
        private final int requestedPage = page;
        public MyGsonCallBack_L(Context cxt, boolean isLoadMore) {
            super(cxt);
            this.isLoadMore = isLoadMore;
        }
        @Override
        protected void onDoSuccess(ScoreListBean t) {
            page = requestedPage;
            // A missing or empty result on a refresh replaces the list with null and sets state 101,
            // while on a load-more it keeps the list. A non-empty result sets state 100.
            if (t.result == null || t.result.data == null || t.result.data.size() == 0) {
                if (!isLoadMore) {
                    adapter.setItems(null);
                    refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
                }
            } else {
                // A first page replaces the items, and a later page is appended to the current
                // list; for example, 20 shown items plus a 20-item page 2 become 40.
                if (adapter.getCount() == 0 || page == 1) {
                    adapter.setItems(t.result.data);
                } else {
                    List list = adapter.getItems();
                    list.addAll(t.result.data);
                    adapter.setItems(list);
                }
                refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
            }
            adapter.notifyDataSetChanged();
            if (t.result != null) {
                // Skipped when result is null, so in that case the load-more container is not told
                // the load finished.
                loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(t.result.total, 20, page));
            }

            refreshLayout.refreshComplete();
            dismissLoading();
        }
        @Override
        public void onFailure(String message) {
            if (isLoadMore) {
                // Stepping back only when page still equals this request's page leaves a newer
                // request's page intact. For example, a failed page 3 leaves page at 2, so the
                // next load-more asks for 3 again.
                if (page == requestedPage) {
                    page = requestedPage - 1;
                }
                super.onFailure(message);
                loadMoreContainer.loadMoreError(0, message);
            } else {
                // A failed refresh empties the list and shows the error through AppDialog instead
                // of super.onFailure, and page is left at 1.
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
                AppDialog.showRefreshError(refreshLayout, message, null);
            }
        }
    }
}
