/*
 * Lets the user change the courier and tracking number of one order and send the change to the
 * server. The order comes from the ORDER_DATA argument and fills the form. The courier picker and
 * the barcode scanner are started for a result, and onActivityResult writes their answers back
 * into the form and into expressData. expressData is shared by the prefill, the picker result and
 * the save step. Save may store the chosen courier locally, then sends order id, courier and
 * number through UPMy. On success the host activity finishes with RESULT_OK.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.ui.DataSelectExpressFragment;
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.zxing.ZxingScannerActivity;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

public class OrderSubUpdateExpFragment extends AbsBaseFragment implements View.OnClickListener {
    private EditText expressNumberEdit;
    private TextView expressNameView;
    private BaseViewItemTip tipView;

    /**
     * Never null after onCreate, so initViews and the save step read its fields without checks.
     */
    private OrderListBean.DataBean orderData;
    /**
     * Stays null until the order already has both a courier code and name, or the picker returns
     * one; it is passed to the update call as it is, null included.
     */
    private ExpressDataBean expressData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ORDER_DATA")) {
            orderData = (OrderListBean.DataBean) bundle.getSerializable("ORDER_DATA");
        }
        // Missing or absent arguments give an empty order bean rather than null, so the form
        // simply starts blank.
        if (orderData == null)
            orderData = new OrderListBean.DataBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onFragmentEnd in onPause so each visible period of the page is reported
        // once.
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_sub_update_exp, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void initViews(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        titleView.setText("修改物流");

        View backView = view.findViewById(R.id.header_left_menu_action);
        backView.setOnClickListener(this);

        expressNumberEdit = (EditText) view.findViewById(R.id.input_expess_number);
        expressNameView = (TextView) view.findViewById(R.id.input_expess_name);
        expressNameView.setOnClickListener(this);

        View scanButton = view.findViewById(R.id.button_scan_code);
        scanButton.setOnClickListener(this);
        View saveButton = view.findViewById(R.id.button_update_save);
        saveButton.setOnClickListener(this);
        tipView = (BaseViewItemTip) view.findViewById(R.id.express_info_tip);
        tipView.setHintVisible(false);
        tipView.setText("请准确填写物流信息，如暂无单号，请在获取后及时更新");

        // A preset courier is built only when both code and name are non-empty; with only one of
        // them, the name field stays blank and expressData stays null.
        if (!GenericTypeUtils.isEmpty(orderData.expcode) && !GenericTypeUtils.isEmpty(orderData.expname)) {
            expressData = new ExpressDataBean();
            expressData.setExpcode(orderData.expcode);
            expressData.setExpname(orderData.expname);
            expressNameView.setText(orderData.expname);
        }
        // The tracking number is filled in even when no courier is preset.
        expressNumberEdit.setText(orderData.expsn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_menu_action:
                getActivity().finish();
                break;
            case R.id.button_scan_code:
                Intent intent = new Intent(v.getContext(), ZxingScannerActivity.class);
                // Request code 1121 is matched in onActivityResult to read the scanned text.
                startActivityForResult(intent, 1121);
                break;
            case R.id.input_expess_name:
                Bundle bundle = new Bundle();
                bundle.putBoolean(DataSelectExpressFragment.FOR_SELECT, true);
                // FOR_SELECT opens the courier list in pick mode; createIntent can return null, in
                // which case nothing is started.
                Intent pickIntent = FragmentShellActivity.createIntent(v.getContext(), DataSelectExpressFragment.class, bundle);
                if (pickIntent != null) {
                    startActivityForResult(pickIntent, 1147);
                }
                break;
            case R.id.button_update_save:
                GsonCallBack<JsonElementBean> callback = new GsonCallBack<JsonElementBean>(v.getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog appears as soon as the request starts and is
                        // dismissed in onDoSuccess.
                        showLoading(LoadingDialogFragment.newInstance(), getFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean jsonElementBean) {
                        dismissLoading();
                        // The reply can arrive after the fragment has left its activity, so the
                        // result is set only while an activity is still attached; RESULT_OK tells
                        // the caller the order changed.
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                };

                // Keep the chosen carrier locally under the frequently used group
                if (expressData != null && expressData.getLogo() != null) {
                    expressData.setPinyin("常用物流");
                    expressData.setSortletter("常");
                    // The local insert happens before the request is sent and does not depend on
                    // whether the server accepts the update.
                    DaoHelper helper = new DaoHelper(v.getContext());
                    DaoHelper.insert(helper.getDaoSession().getExpressDataBeanDao(), expressData);
                }

                // An empty field yields "" rather than null, so an update can be sent without a
                // tracking number.
                String expnumber = GenericTypeUtils.getText(expressNumberEdit, "");
                UPMy.getInstance().order_express_update(v.getContext(), orderData.orderid,
                        expressData, expnumber, callback);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens or results without data leave the form as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1121:
                    String result = data.getStringExtra(ZxingScannerActivity.RESULT_DATA_KEY);
                    // Empty scans are ignored; setSelection puts the cursor after the scanned text
                    // so the user can keep typing.
                    if (result != null && result.length() > 0) {
                        expressNumberEdit.setText(result);
                        expressNumberEdit.setSelection(result.length());
                    }
                    break;
                case 1147:
                    // The picker's answer replaces any preset courier and is what the next save
                    // sends.
                    expressData = (ExpressDataBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                    if (expressData != null)
                        expressNameView.setText(expressData.getExpname());
                    break;
            }
        }
    }
}
