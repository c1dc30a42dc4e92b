/*
 * Shows an order's shipment tracking log in a pull-to-refresh list. The carrier code, tracking
 * number and an optional preloaded log list come from the arguments in onCreate. When the
 * preloaded list is non-empty it is shown directly; otherwise a refresh is started, and configure
 * queries UPStore with the code and number. MyGsonCallBack_E maps the response to one of three
 * refresh-layout states: content, an error carrying the server message, or empty. A failed request
 * clears the list and shows the error.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.dr._store.ExpressQueryBean;
import com.veltarex.service.dr._store.UPStore;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import java.util.List;

/**
 * 查看物流
 */
public class OrderSubExpFragment extends AbsBaseFragment {

    /**
     * Start as empty strings, but Bundle.getString returns null for a missing key, so both can
     * become null when arguments exist without them.
     */
    private String expCode = "";
    private String expSn = "";
    private List<ExpressQueryBean.DataBean> expressData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            expCode = bundle.getString("expcode");
            expSn = bundle.getString("expsn");
            // Unchecked cast of the serialized log list; it is null when the "expdatas" key is
            // absent.
            expressData = (List<ExpressQueryBean.DataBean>) bundle.getSerializable("expdatas");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    /**
     * Cached so the list, its header and footer, and the refresh setup are created only once.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_exp_details, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    MyPTRRefreshLayout refreshLayout;
    ListView listView;
    ExpressQueryAdapter expAdapter;

    private void initViews(View rootView) {
        TextView topTitle = (TextView) rootView.findViewById(R.id.topbar_title_text);
        topTitle.setText("查看物流");
        rootView.findViewById(R.id.topbar_back_btn).setOnClickListener(new OrderSubExpBackListener(this));

        refreshLayout = (MyPTRRefreshLayout) rootView.findViewById(R.id.submit_exp_detail_refresh_layout);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new OrderSubExpRefreshHandler(this));

        listView = (ListView) rootView.findViewById(R.id.submit_complain_type_layout);
        // Header and footer are spacers of base_padding height, added as non-selectable. They are
        // added before setAdapter, which older Android versions require.
        View v = AppDialog.createSpaceView(rootView.getContext(), 0, (int) rootView.getResources().getDimension(R.dimen.base_padding), false, false);
        listView.addHeaderView(v, null, false);

        v = AppDialog.createSpaceView(rootView.getContext(), 0, (int) rootView.getResources().getDimension(R.dimen.base_padding), false, false);
        listView.addFooterView(v, null, false);
        expAdapter = new ExpressQueryAdapter(rootView.getContext());
        listView.setAdapter(expAdapter);

        // 有传入的物流数据时直接显示，否则刷新获取
        if (expressData != null && expressData.size() != 0) {
            expAdapter.setItems(expressData);
            expAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Handles the express query response and drives the refresh layout's result state and
     * completion.
     */
    class MyGsonCallBack_E extends GsonCallBack<ExpressQueryBean> {

        public MyGsonCallBack_E(Context context) {
            super(context);
        }

        @Override
        protected void onDoSuccess(ExpressQueryBean data) {
            // Content is shown only when result and logs are both present and logs has at least
            // one entry.
            if (data.result != null && data.result.logs != null && data.result.logs.size() != 0) {
                expAdapter.setItems(data.result.logs);
                expAdapter.notifyDataSetChanged();
                refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
                refreshLayout.refreshComplete();
            } else {
                // Stale entries are cleared before an error or empty state is shown, so old logs
                // never appear under that state.
                expAdapter.setItems(null);
                expAdapter.notifyDataSetChanged();
                // A non-empty server message wins over the plain empty state; for example, a
                // result with no logs but a message shows that message as an error.
                if (data.result != null && !GenericTypeUtils.isEmpty(data.result.message)) {
                    refreshLayout.setResultOtherError(data.result.message);
                    refreshLayout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
                    refreshLayout.refreshComplete();
                } else {
                    refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
                    refreshLayout.refreshComplete();
                }
            }
            dismissLoading();
        }

        @Override
        public void onFailure(String errMsg) {
            // On failure the list is cleared and AppDialog reports the error on the refresh
            // layout.
            expAdapter.setItems(null);
            expAdapter.notifyDataSetChanged();
            AppDialog.showRefreshError(refreshLayout, errMsg, null);
        }
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        if (getActivity() != null) {
            // Both the carrier code and the tracking number must be non-empty; otherwise a "no
            // logistics info" error is shown and no network request is made.
            if (!GenericTypeUtils.isEmpty(expCode) && !GenericTypeUtils.isEmpty(expSn)) {
                UPStore.getInstance().express_query(expCode, expSn, new MyGsonCallBack_E(getActivity()));
            } else {
                refreshLayout.setResultOtherError("没有物流信息");
                refreshLayout.refreshComplete();
            }
        }
    }
}
