/*
 * Shows a checkout screen for goods held in a lock for this order. The preview passed in the
 * launching intent fills a swipe list whose header holds the delivery address, and a countdown
 * runs for the lock's duration. On start it loads the user's first saved address and, when logged
 * in, shows and then refreshes the score balance. Tapping the header opens an address picker whose
 * answer returns through onActivityResult. Submitting checks the balance, may ask for freight
 * consent through a dialog that re-dispatches the same click, then posts an order grouped by
 * sender; on destroy the locks on all goods still in the adapter are released.
 */
package com.veltarex.hera.share.ui._basket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.common.DrawableSpan;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import com.veltarex.hera.share.ui.views.BottomInputView;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.dr._member.AddressBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr._my.InfoCommonBean;
import com.veltarex.service.dr._my.UPMy;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.ui.DataSelectAddressFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseActivity;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请宝贝
 *
 */
public class GoodsBuyActivity extends AbsBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DialogCallback {

    private MyPTRFatherSwipeListView goodsListView;
    GoodsBuyAdapter goodsAdapter;

    BottomInputView inputView;

    TextView lockTimeText;
    TextView addressTipText;

    private RelativeLayout addressInfoLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout leftBgLayout;
    private RelativeLayout rightBgLayout;

    private TextView nameText;
    private TextView regionText;
    private TextView zipcodeText;
    private TextView totalScoreText;
    private TextView myScoreText;
    private TextView submitButton;

    /**
     * Set only by the freight dialog's positive answer, so the re-dispatched submit click skips
     * the dialog. Cleared right before submitting, so each later submit asks again.
     */
    private boolean confirmedPayFreight = false;

    // count down
    private CountDownTimer lockTimer;

    /**
     * Read from the launching intent under "GOODS_DATA". initView dereferences it and its result
     * directly, so the intent must carry it.
     */
    private OrderPreviewBean orderPreview;

    // for buy
    AddressResultBean selectedAddress;
    List<GoodsBuyBean> selectedGoods = new ArrayList<GoodsBuyBean>();

    // for manager data
    boolean fromDirectBuy = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only decides whether RESULT_OK is returned to the caller after a successful submit.
        fromDirectBuy = getIntent().getBooleanExtra("ForDirectBuy", false);
        setContentView(R.layout.goods_buy);
        orderPreview = (OrderPreviewBean) getIntent().getSerializableExtra("GOODS_DATA");
        // initView needs orderPreview and the inflated layout, so both must be in place before it
        // runs.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_text)).setText("申请");
        findViewById(R.id.title_backbtn).setOnClickListener(new FinishClickListener2(this));

        lockTimeText = (TextView) findViewById(R.id.lock_time);

        // set count down
        lockTimer = new OrderCountDownTimer(this, orderPreview.result.locklongtime * 1000L, 1000L);
        lockTimer.start();

        // Inflated without a parent because it becomes the list header below. Its views are
        // therefore looked up on this view, not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.goods_order_address, null);

        nameText = (TextView) view.findViewById(R.id.name);
        regionText = (TextView) view.findViewById(R.id.region);
        zipcodeText = (TextView) view.findViewById(R.id.zipcode);
        addressTipText = (TextView) view.findViewById(R.id.address_tip);
        leftBgLayout = (RelativeLayout) view.findViewById(R.id.address_layout_bg_left);
        addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
        rightBgLayout = (RelativeLayout) view.findViewById(R.id.address_layout_bg_right);

        addressLayout.setOnClickListener(this);

        leftBgLayout.setBackgroundDrawable(GenericTypeUtils.getDrawable(this, R.drawable.head_bg));
        rightBgLayout.setBackgroundDrawable(GenericTypeUtils.getDrawable(this, R.drawable.address_down));

        addressInfoLayout = (RelativeLayout) view.findViewById(R.id.address_info_layout);


        // for goods list
        goodsListView = (MyPTRFatherSwipeListView) findViewById(R.id.listview);
        // Added before setAdapter and not selectable. It shifts every adapter row down by one list
        // position, which onItemClick subtracts again.
        goodsListView.addHeaderView(view, null, false);
        goodsListView.setOnItemClickListener(this);

        goodsAdapter = new GoodsBuyAdapter(this);
        goodsAdapter.setOrders(orderPreview.result.list);

        goodsListView.setAdapter(goodsAdapter);

        goodsListView.setMenuCreator(new GoodsSwipeMenuCreator(this));
        goodsListView.setOnMenuItemClickListener(new SwipeDeleteListener(this));

        totalScoreText = (TextView) findViewById(R.id.my_content_total);
        myScoreText = (TextView) findViewById(R.id.my_content_score);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        inputView = (BottomInputView) findViewById(R.id.input_view);
        inputView.observeLayout(findViewById(R.id.content_layout));
        inputView.setSendText("确定");
        inputView.setMaxLength(45);
        inputView.setTextSendListener(new CommentCallback(this));

        // for address
        UPMember.getInstance().AddressList(new GsonCallBack<AddressBean>(this) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstance(), GoodsBuyActivity.this.getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(AddressBean result) {
                if (result.result == null || result.result.size() == 0) {
                    addressTipText.setText("请新建收货地址以确保宝贝顺利到达");
                } else {
                    AddressResultBean data = result.result.get(0);
                    if (!data.getIsdefault() || data.getUname() == null || data.getPhone() == null) {
                        addressTipText.setText("请选择收货地址以确保宝贝顺利到达");
                    } else {
                        selectedAddress = data;
                        showAddress(selectedAddress);
                    }
                }
                dismissLoading();
            }

        });

        // for score data
        if (ServiceUtil.hasLoginData(this)) {
            refreshScore();

            // refresh common info
            UPMy.getInstance().info_common(this, new ServiceUtil.CommonGsonCallBack(this) {

                @Override
                protected void onDoSuccess(InfoCommonBean result) {
                    super.onDoSuccess(result);
                    if (result.result != null) {
                        refreshScore();
                    }
                }

            });
        }
    }

    /**
     * The balance comes from the stored common info and the total from the adapter's current total
     * price, so call this again whenever either changes.
     */
    public void refreshScore() {
        InfoCommonBean.ResultBean scoreData = ServiceUtil.getCommonData(this);
        myScoreText.setText("我有：" + scoreData.score + "蟹仔");
        totalScoreText.setText("共计：" + goodsAdapter.getTotalPrice() + "蟹仔");
    }

    private void showAddress(AddressResultBean result) {
        addressTipText.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);

        nameText.setText(result.getUname() + "    " + result.getPhone());
        zipcodeText.setText(result.getZipcode());

        Context context = regionText.getContext();

        // For the default address the text starts with three spaces, and the first one (span 0 to
        // 1) is drawn as a 35 by 15 dp badge. If the drawable is null, the region text is left as
        // it was.
        if (result.getIsdefault()) {
            // for set default drawable icon
            Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.default_address_icon);
            if (defaultDrawable != null) {
                defaultDrawable.setBounds(0, 0, GenericTypeUtils.dp2px(context, 35.0F), GenericTypeUtils.dp2px(context, 15.0F));
                SpannableString ss = new SpannableString("   " + result.getRegion() + "," + result.getAdress());
                ss.setSpan(new DrawableSpan(defaultDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                regionText.setText(ss);
            }
        } else {
            regionText.setText(result.getRegion() + "," + result.getAdress());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Request code 1145 is the one onClick uses to start
        // the address picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1145:
                    if (data != null) {
                        AddressResultBean result = (AddressResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                        // A picked address is accepted only when its region has text after the
                        // last comma. "A,B" (length 3, last comma at 1) passes, and "A,B," (length
                        // 4, last comma at 3) is rejected. A region without commas passes when it
                        // is not empty.
                        if (result != null && result.getRegion().length() > result.getRegion().lastIndexOf(",") + 1) {
                            selectedAddress = result;
                            showAddress(selectedAddress);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the finish after a successful submit, and sends the ids
        // of all goods items left in the adapter.
        cancelGoodsLock(this, goodsAdapter.getGoodsAndCommentItems());
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_layout:
                Bundle bundle = new Bundle();
                // Without a chosen address the picker starts with an empty bundle.
                if (selectedAddress != null) {
                    bundle.putSerializable("DATA_SELECT_DATA", selectedAddress);
                }
                Intent it = FragmentShellActivity.createIntent(v.getContext(), DataSelectAddressFragment.class, bundle);
                if (it != null) {
                    startActivityForResult(it, 1145);
                }
                break;
            case R.id.submit:
                // The balance check comes first. A shortfall or missing score data shows a toast
                // and nothing else happens.
                if (checkScoreEnough(v.getContext())) {

                    int selectedCount = goodsAdapter.getSelectedCount();

                    // Freight must be confirmed whenever some goods are not marked free. With 3
                    // goods and 1 selected, the dialog appears and adds the donation exception.
                    // Action code 2 brings the answer back to onDialogPositive.
                    if (goodsAdapter.getGoodsCount() - selectedCount > 0
                            && !confirmedPayFreight) {
                        // if has any goods not selected to be gived free
                        StringBuilder sb = new StringBuilder();
                        sb.append("您申请的宝贝");
                        if (selectedCount > 0) {
                            sb.append("（爱心捐除外）");
                        }
                        sb.append("需要到付运费，您同意支付运费吗？");
                        AppDialog.showConfirmDialog(null, this, 2, sb.toString(), "同意", "不同意");
                    } else {
                        // Also reached when every goods item is marked free: 3 goods with all 3
                        // selected gives 3 - 3 = 0, so no dialog appears.
                        confirmedPayFreight = false;
                        // submit to server
                        submitOrder(v.getContext(), selectedAddress, goodsAdapter.getGoodsAndCommentItems());
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the address header, so the header count is subtracted to index the
        // adapter.
        GoodsBuyBean item = goodsAdapter.getItem(position - goodsListView.getHeaderViewsCount());
        // Type 2 rows are a sender's message, edited in the bottom input with the item passed
        // along. Type 0 rows open the goods detail, and other types are ignored.
        int itemType = GoodsBuyAdapter.getItemType(item);
        if (itemType == 2) {
            // if is comment message
            inputView.setInput(item.comment, "留言给" + item.from_uname, item);
        } else if (itemType == 0) {
            //open
            AppDialog.openGoodsDetail(parent.getContext(),
                    GoodsDetailActivity.GoodsDetailType.ORDER, item.data.goodsid);
        }
    }

    private boolean checkScoreEnough(Context context) {
        boolean scoreEnough = false;
        if (ServiceUtil.hasCommonData(context)) {
            InfoCommonBean.ResultBean data = ServiceUtil.getCommonData(context);
            // Equality is enough: a balance of 100 covers a total of 100.
            if (data.score >= goodsAdapter.getTotalPrice()) {
                scoreEnough = true;
            } else {
                GenericTypeUtils.showToast(context, "您的蟹仔数量不够了");
            }
        } else {
            GenericTypeUtils.showToast(context, "未获取到蟹仔数量信息，请返回重新申请");
        }
        return scoreEnough;
    }


    /**
     * Submits the order: the address plus one "orderitem" per sender (from_uid),
     * each holding the sender's message and its goods items.
     */
    private void submitOrder(final Context context, AddressResultBean address, List<GoodsBuyBean> dataList) {
        if (address == null) {
            GenericTypeUtils.showToast(context, "请选择收货地址以确保宝贝顺利到达");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject addressData = new JSONObject();
            addressData.put("to_uname", address.getUname());
            addressData.put("to_phone", address.getPhone());
            addressData.put("to_region", address.getRegion());
            addressData.put("to_adress", address.getAdress());
            addressData.put("to_zipcode", address.getZipcode());
            // Coordinates are sent as strings built from the unboxed doubles.
            addressData.put("to_lat", "" + ValueUtils.unboxDouble(address.getLat()));
            addressData.put("to_lng", "" + ValueUtils.unboxDouble(address.getLng()));

            params.put("address", addressData);

            JSONArray orderItems = new JSONArray();

            JSONObject orderItem = new JSONObject();;
            // The copy is reversed so that the adapter's own list keeps its order.
            List<GoodsBuyBean> dataList4Copy = GenericTypeUtils.copyList(dataList);
            // The adapter lists each seller's goods before its comment row; reversed, every
            // seller's comment (message) row comes first, as the grouping below expects.
            Collections.reverse(dataList4Copy);

            JSONArray goodsItem = new JSONArray();
            String lastUid = null;

            // With adapter order [gA1, gA2, msgA, gB1, msgB], the reversed copy is [msgB, gB1,
            // msgA, gA2, gA1]. msgB opens sender B and gB1 joins B's goods. msgA then closes B
            // with [gB1] and opens A, and gA2 and gA1 join A's goods, which the lines after the
            // loop add.
            for (GoodsBuyBean item : dataList4Copy) {
                if (lastUid == null) {
                    lastUid = item.from_uid;
                    orderItem.put("touser_message", item.comment);
                } else {
                    if (!item.from_uid.equals(lastUid)) {
                        // uid 不一样需要分组，组包
                        orderItem.put("goodsitem", new JSONArray(goodsItem.toString()));
                        orderItems.put(new JSONObject(orderItem, new String[] {"touser_message", "goodsitem"}));
                        // reset 数据
                        goodsItem = new JSONArray();
                        orderItem = new JSONObject();
                        // 保存新值
                        lastUid = item.from_uid;
                        orderItem.put("touser_message", item.comment);
                    } else {
                        // the first item of a sender only supplies the message; the following ones are goods
                        JSONObject itemObj = new JSONObject();
                        // The free flag is the item's selection state.
                        itemObj.put("touser_isfree", item.isSelected);
                        itemObj.put("goodsid", item.data.goodsid);
                        goodsItem.put(itemObj);
                    }
                }
            }
            // The last sender's group is only added here. With an empty list the loop never runs,
            // and one order item holding just an empty goods array is sent.
            orderItem.put("goodsitem", goodsItem);
            orderItems.put(orderItem);

            params.put("orderitem", orderItems);

        } catch (Exception e) {
            e.printStackTrace();
        }

        com.veltarex.hera.share.dr._my.UPMy.getInstance().order_buy(context, params, new GsonCallBack<JsonElementBean>(context) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstanceWithMessage("正在提交申请"), GoodsBuyActivity.this.getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(JsonElementBean result) {
                dismissLoading();
                // Only a caller that launched this screen for direct buy receives RESULT_OK.
                if (fromDirectBuy) {
                    setResult(RESULT_OK);
                }
                // Marks the cart as changed app-wide, then opens the success screen and finishes;
                // finishing runs onDestroy's lock release.
                App.setCartChanged(true);
                Intent intent = FragmentShellActivity.createIntent(context, GoodsBuySuccFragment.class, null);
                if(intent != null) {
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onDialogPositive(int actionCode) {
        // Code 2 comes from the freight dialog in onClick. The flag is set and the submit click
        // re-dispatched, so this time onClick takes the submit branch.
        switch (actionCode) {
            case 0:
                ServiceUtil.openPersonalInfo(this, ServiceUtil.getLoginData(this).uid);
                break;
            case 1:
                finish();
                break;
            case 2:
                confirmedPayFreight = true;
                submitButton.performClick();
                break;
        }
    }

    private void cancelGoodsLock(Context context, List<GoodsBuyBean> idList) {
        if (idList != null && idList.size() > 0) {
            // for lock
            JSONObject params = new JSONObject();
            try {

                JSONArray goodsid = new JSONArray();
                for (GoodsBuyBean goods : idList) {
                    // Items whose data is null add no id.
                    if (goods.data != null)
                        goodsid.put(goods.data.goodsid);
                }
                params.put("goodsids", goodsid);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // No callback is passed, so the outcome of the release is not handled here.
            com.veltarex.hera.share.dr._my.UPMy.getInstance().order_cancelgoodslock(this, params, null);
        }
    }

    private void refreshGoodsList(Context context, List<GoodsBuyBean> list) {
        int count = list.size();
        // An empty list leaves the adapter untouched.
        if (count > 0) {
            goodsAdapter.removeGoods(list);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Releases the locks on selectedGoods and removes them from the list. It does nothing when
     * that list is null or empty.
     */
    final void clearSelectedGoods() {
        if (selectedGoods != null && selectedGoods.size() != 0) {
            cancelGoodsLock(this, selectedGoods);
            refreshGoodsList(this, selectedGoods);
        }
    }

}
