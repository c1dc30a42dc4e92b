/*
 * Ships an order. It shows the receiver's name, phone, address and zipcode from the passed order,
 * and collects whether carrier shipping is needed, whether freight is unpaid, the carrier and the
 * tracking number. The carrier comes from a selection screen and the tracking number can be typed
 * or scanned; both come back through onActivityResult under request codes 1147 and 1121.
 * Submitting with shipping on and incomplete data first asks for confirmation, and a positive
 * answer sets forceShip and clicks submit again. A chosen carrier is saved locally before the ship
 * request; on success the activity returns RESULT_OK and finishes.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.dr.dao.ExpressDataBeanDao;
import com.veltarex.service.ui.DataSelectExpressFragment;
import com.veltarex.service.ui.views.BaseViewItemTip;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.zxing.ZxingScannerActivity;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

/**
 * 发货
 */
public class OrderSubShipFragment extends AbsBaseFragment implements View.OnClickListener, DialogCallback {

    /**
     * Read from "ORDER_DATA". An empty bean is used when it is missing, so initViews and onClick
     * can read its fields without a null check.
     */
    private OrderListBean.DataBean orderData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ORDER_DATA")) {
            orderData = (OrderListBean.DataBean) bundle.getSerializable("ORDER_DATA");
        }
        if (orderData == null) {
            orderData = new OrderListBean.DataBean();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other order fragments, the layout is inflated anew on every call, and
        // initViews rebinds every view field and resets both toggles.
        View rootView = inflater.inflate(R.layout.fragment_submit_ship, container, false);
        initViews(rootView);
        return GenericTypeUtils.wrapView(rootView);
    }

    private TextView toUnameText;
    private TextView addressText;
    private TextView zipcodeText;

    private TextView expressNameText;
    private EditText trackingNoEdit;
    private BaseViewItemTip tipView;
    private TextView submitButton;
    LinearLayout freightLayout;
    MyToggleView needShipToggle;
    MyToggleView freightToggle;

    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.topbar_title_text)).setText("发货");
        rootView.findViewById(R.id.topbar_back_btn).setOnClickListener(this);

        toUnameText = (TextView) rootView.findViewById(R.id.submit_ship_uname_text);
        addressText = (TextView) rootView.findViewById(R.id.submit_address_text);
        zipcodeText = (TextView) rootView.findViewById(R.id.submit_zipcode_text);

        freightLayout = (LinearLayout) rootView.findViewById(R.id.submit_ship_freight_layout);
        needShipToggle = (MyToggleView) rootView.findViewById(R.id.submit_ship_need_ship);
        needShipToggle.setTitle("需要物流");
        needShipToggle.setTipVisible(false);
        needShipToggle.getToggleButton().setOnToggleChanged(new ShipToggleListener(this));
        // Shipping starts switched on and unpaid freight switched off. These are the states read
        // on submit unless the user changes them.
        needShipToggle.getToggleButton().setToggleOn();
        freightToggle = (MyToggleView) rootView.findViewById(R.id.submit_ship_freight);
        freightToggle.setHintVisible(false);
        freightToggle.setTitle("未支付运费");
        freightToggle.setTip("通常运费由收货方支付，如果您已经为对方支付了运费请打开这个开关");
        freightToggle.getToggleButton().setOnToggleChanged(new PayToggleListener(this));
        freightToggle.getToggleButton().setToggleOff();

        trackingNoEdit = (EditText) rootView.findViewById(R.id.submit_ship_tracking_number);
        expressNameText = (TextView) rootView.findViewById(R.id.submit_ship_expcode_text);
        expressNameText.setOnClickListener(this);

        rootView.findViewById(R.id.submit_ship_tracking_number_arrow).setOnClickListener(this);

        submitButton = (TextView) rootView.findViewById(R.id.submit_comment_submit_btn);
        submitButton.setOnClickListener(this);

        tipView = (BaseViewItemTip) rootView.findViewById(R.id.submit_ship_tip);
        tipView.setHintVisible(false);
        tipView.setText("请准确填写物流信息，如暂无单号，请在获取后及时更新");

        // The name and phone are joined by four spaces, and the region and address by a comma, for
        // example "Region,Street 1".
        toUnameText.setText(orderData.to_uname + "    " + orderData.to_phone);
        addressText.setText(orderData.to_region + "," + orderData.to_adress);
        zipcodeText.setText(orderData.to_zipcode);
    }

    // 用户已确认物流信息不完整时仍然发货
    private boolean forceShip = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back_btn:
                getActivity().finish();
                break;
            case R.id.submit_ship_tracking_number_arrow:
                // Request code 1121 marks a scanner result; onActivityResult copies the scanned
                // text into the tracking number field.
                startActivityForResult(new Intent(v.getContext(), ZxingScannerActivity.class), 1121);
                break;
            case R.id.submit_ship_expcode_text:
                Bundle b = new Bundle();
                // FOR_SELECT asks the carrier list to return a selection. createIntent may return
                // null, and then the click does nothing.
                b.putBoolean(DataSelectExpressFragment.FOR_SELECT, true);
                Intent intent = FragmentShellActivity.createIntent(v.getContext(), DataSelectExpressFragment.class, b);
                if (intent != null) {
                    startActivityForResult(intent, 1147);
                }
                break;
            case R.id.submit_comment_submit_btn:
                String trackingNo = GenericTypeUtils.getText(trackingNoEdit, "");
                boolean needShip = needShipToggle.getToggleButton().isToggleOn();

                // The check runs only when shipping is needed and the user has not confirmed yet.
                // Missing data means an empty tracking number or no carrier chosen. The dialog's
                // confirm path is onDialogPositive. forceShip is never reset, so after one
                // confirmation later submits skip the check.
                if ((needShip && !forceShip) && (trackingNo.equals("") || expressData == null)) {
                    // The fragment itself is the DialogCallback passed here. The break below
                    // leaves onClick, so nothing is sent until the user confirms.
                    AppDialog.showConfirmDialog(this, null, 0, "物流信息不完整，您可以先发货，以后再来完善，确定现在要发货吗？");
                    break;
                }
                // One callback serves both ship requests below, so success handling is the same
                // with or without carrier shipping.
                GsonCallBack<JsonElementBean> callback = new GsonCallBack<JsonElementBean>(v.getContext()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingDialogFragment.newInstanceWithMessage("正在发货"), getFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean data) {
                        dismissLoading();
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                };
                // When shipping is needed, the carrier and tracking number are sent even if still
                // null or empty after a forced confirmation, together with the freight toggle.
                // Without shipping, freight is false and carrier and number are null, whatever was
                // entered.
                if (needShip) {
                    if (expressData != null) {
                        // 保存为常用物流
                        expressData.setPinyin("常用物流");
                        // These fixed values are set on the same object that is then passed to
                        // order_ship. It is stored before the request is made, so it stays saved
                        // even if shipping fails.
                        expressData.setSortletter("常");
                        DaoHelper daoHelper = new DaoHelper(v.getContext());
                        ExpressDataBeanDao expressDataBeanDao = daoHelper.getDaoSession().getExpressDataBeanDao();
                        DaoHelper.insert(expressDataBeanDao, expressData);
                    }
                    UPMy.getInstance().order_ship(v.getContext(), orderData.orderid, needShip, freightToggle.getToggleButton().isToggleOn(), expressData, trackingNo, callback);
                } else {
                    UPMy.getInstance().order_ship(v.getContext(), orderData.orderid, needShip, false, null, null, callback);
                }
                break;
        }
    }

    /**
     * Set only by a 1147 result and null until a carrier is chosen. A result without the extra
     * resets it to null.
     */
    private ExpressDataBean expressData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored, so the earlier tracking
        // number and carrier stay in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1121:
                    String s = data.getStringExtra(ZxingScannerActivity.RESULT_DATA_KEY);
                    if (s != null && s.length() > 0) {
                        trackingNoEdit.setText(s);
                        // An empty scan is ignored; otherwise the scanned text replaces the field
                        // and the cursor moves to its end.
                        trackingNoEdit.setSelection(s.length());
                    }
                    break;
                case 1147:
                    expressData = (ExpressDataBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                    if (expressData != null) {
                        expressNameText.setText(expressData.getExpname());
                    }
                    break;
            }
        }
    }

    // 确认对话框回调：跳过物流信息检查后重新提交
    @Override
    public void onDialogPositive(int dialogId) {
        // The dialogId is not checked. performClick runs onClick's submit case again, and this
        // time the completeness check is skipped.
        forceShip = true;
        submitButton.performClick();
    }
}
