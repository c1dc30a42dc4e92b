/*
 * Lets the user file a complaint against an order by picking one complaint type from a
 * server-supplied list and adding an optional note of up to 150 characters. initViews builds the
 * views once and then calls configure, which loads the types for the order id into the adapter.
 * The single-choice list's checked position picks which type id the top-bar confirm button sends.
 * On success a toast is shown and the activity finishes without setting a result.
 */
package com.veltarex.hera.share.ui._me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderComplainBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.listview.AddListView;

/**
 * 投诉
 */
public class OrderSubComplainFragment extends AbsBaseFragment implements View.OnClickListener {

    /**
     * Comes from the "ORDER_ID" argument; it is used both to fetch the complaint types and to
     * submit the complaint.
     */
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("ORDER_ID");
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
     * Cached so that re-creating the view reuses the layout, and the type list is not fetched
     * again.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_complain, container, false);
            initViews(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.topbar_title_text)).setText("投诉");
        rootView.findViewById(R.id.topbar_back_btn).setOnClickListener(new OrderSubComplainBackListener(this));
        TextView submitBtn = (TextView) rootView.findViewById(R.id.topbar_right_btn);
        submitBtn.setText("确定");
        submitBtn.setTextColor(GenericTypeUtils.createColorStateList(0xFF09BB07, Color.BLACK, Color.BLACK, 0xFF09BB07));
        submitBtn.setOnClickListener(this);
        detailEdit = (MyDetailEditView) rootView.findViewById(R.id.submit_comment_comment_edittext);
        detailEdit.getEditText().setHint("补充说明");
        detailEdit.setMaxLength(150);
        typeList = (AddListView) rootView.findViewById(R.id.submit_complain_type_layout);
        // Single choice gives at most one checked row; onClick treats a negative checked position
        // as "nothing chosen".
        typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        typeAdapter = new OrderComplainAdapter(rootView.getContext());
        typeList.setAdapter(typeAdapter);
        // First load of the complaint types. It happens only here because initViews runs only on
        // the first inflate.
        configure(false, false);
    }

    OrderComplainAdapter typeAdapter;
    private MyDetailEditView detailEdit;
    private AddListView typeList;

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        if (getActivity() != null) {
            UPMy.getInstance().order_complain_typelist(getActivity(), orderId, new GsonCallBack<OrderComplainBean>(getActivity()) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingDialogFragment.newInstance(), getFragmentManager());
                }

                @Override
                protected void onDoSuccess(OrderComplainBean data) {
                    dismissLoading();
                    // A null result leaves the current items in place; otherwise the adapter's
                    // list is replaced as a whole.
                    if (data.result != null) {
                        typeAdapter.setItems(data.result);
                        typeAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_right_btn:

                // The checked position is used directly as the adapter index, so row 2 sends the
                // typeid of the adapter's third item.
                if (typeList.getCheckedItemPosition() >= 0) {
                    UPMy.getInstance().order_complain_add(v.getContext(), orderId, typeAdapter.getItem(typeList.getCheckedItemPosition()).typeid, detailEdit.getEditText().getText().toString(), new GsonCallBack<JsonElementBean>(v.getContext()) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交"), getFragmentManager());
                        }

                        @Override
                        protected void onDoSuccess(JsonElementBean dataBean) {
                            dismissLoading();
                            GenericTypeUtils.showToast(context, "投诉成功");
                            if (getActivity() != null) {
                                // Because no result is set, the caller receives the default
                                // RESULT_CANCELED even after a successful complaint.
                                getActivity().finish();
                            }
                        }
                    });
                } else {
                    // No request is made until a type is chosen; only this toast is shown.
                    GenericTypeUtils.showToast(v.getContext(), "请选择投诉类型");
                }
                break;
        }
    }
}
