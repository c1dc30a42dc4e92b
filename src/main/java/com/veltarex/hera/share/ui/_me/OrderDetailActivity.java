/*
 * Shows one order's detail screen and runs the actions offered on it. onCreate reads the order
 * type and id from the intent, and initViews binds the views, hides the panels that depend on
 * data, then triggers autoRefresh. configure requests the sale or buy detail according to
 * orderType, and OrderDetailGsonCallBack passes the result to showDetail, which fills every panel
 * and tags the action buttons. An action button builds an OrderActionEvent kept in
 * pendingOperation, which a dialog confirm or a 2109 activity result later runs through
 * OrderFragment.runAction with pendingListener. Other activity results either reload the screen or
 * mark the app-wide order list and user info dirty and close it.
 */
package com.veltarex.hera.share.ui._me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderDetailBean.ResultBean;
import com.veltarex.hera.share.dr._my.OrderListBean.DataBean;
import com.veltarex.hera.share.dr._my.OrderListBean.ItemBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity.GoodsDetailType;
import com.veltarex.hera.share.ui._me.OrderFragment.OrderType;
import com.veltarex.hera.share.ui._publish.TransmitGoodsFragment;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.sdl.listeners.DialogCallback2;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseActivity;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.listview.AddListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends AbsBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DialogCallback2 {
	/**
	 * Defaults used when the intent carries no ORDER_TYPE or ORDER_ID extra; orderType picks both
	 * the endpoint in configure and which party showDetail displays.
	 */
	OrderType orderType = OrderType.SEND;
	String orderId = "";

	private RelativeLayout contactLayout;
	private TextView contactHintView;
	private TextView messageView;
	private RelativeLayout actionLayout;
	private TextView firstActionButton;
	private TextView secondActionButton;
	private TextView thirdActionButton;
	private TextView titleView;
	private TextView timeView;
	private TextView orderIdView;
	private TextView shippingMethodView;
	private TextView goodsSummaryView;
	private TextView receiverView;
	private TextView regionView;
	private TextView zipcodeView;
	private TextView nameLabel;
	private TextView phoneLabel;
	private TextView addressLabel;
	private TextView zipcodeLabel;
	private TextView copyAddressView;
	private AddListView goodsListView;
	private OrderGoodsAdapter goodsAdapter;
	private LinearLayout statusLayout;
	private LinearLayout payLayout;
	private RelativeLayout footerLayout;
	private RelativeLayout cancelLayout;
	private TextView cancelTitleView;
	private TextView cancelReasonView;
	private RelativeLayout logisticsLayout;
	private TextView logisticsView;
	private TextView waybillView;
	private LinearLayout commentLayout;
	private RatingBar ratingBar;
	private TextView commentView;

	private LinearLayout userLayout;
	private TextView userNameView;
	private ImageView userAvatarView;

	/**
	 * Hint for the contact panel, chosen in showDetail: sendHint when orderType is SEND,
	 * receiveHint when it is RECEIVE.
	 */
	private final String sendHint = "获取者希望得到爱心捐，希望您酌情考虑为其支付运费，点击查看爱心捐资料";
	private final String receiveHint = "您已经申请爱心捐，点击查看或编辑您的爱心捐资料";
	MyPTRRefreshLayout refreshLayout;
	ScrollView scrollView;
	TextView refusedNoticeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		Intent i = getIntent();
		if (i != null) {
			if (i.hasExtra("ORDER_TYPE"))
				orderType = (OrderType) i
						.getSerializableExtra("ORDER_TYPE");
			if (i.hasExtra("ORDER_ID"))
				orderId = i.getStringExtra("ORDER_ID");
		}
		// initViews must follow setContentView because it looks up every view, and it ends by
		// starting the first load.
		initViews();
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

	protected ImageView moreButton;
	protected OptionPopupWindow moreMenu;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.navi_title_textview);
		titleView.setText("订单详情");
		findViewById(R.id.navi_back).setOnClickListener(this);

		// The menu gets its options only in showDetail, so it stays empty until a load succeeds.
		moreMenu = new OptionPopupWindow(this, -2, -2);
		moreMenu.setOnItemClickListener(new OrderDetailItemClickListener(this));
		moreButton = (ImageView) findViewById(R.id.navi_more_imgview);
		moreButton.setOnClickListener(new OrderDetailMoreClickListener(this));

		scrollView = (ScrollView) findViewById(R.id.scrollview);

		refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.pull_refresh_view);
		AppDialog.initRefreshLayout(refreshLayout, this);
		refreshLayout.setPtrHandler(new OrderDetailRefreshHandler(this));

		refusedNoticeView = (TextView) findViewById(R.id.txt_notice);
		userLayout = (LinearLayout) findViewById(R.id.order_list_item_user_layout);
		userNameView = (TextView) findViewById(R.id.order_list_item_username);
		userAvatarView = (ImageView) findViewById(R.id.order_list_item_avatar);
		userLayout.setOnClickListener(this);

		timeView = (TextView) findViewById(R.id.order_detail_time);
		orderIdView = (TextView) findViewById(R.id.order_detail_orderid);

		contactLayout = (RelativeLayout) findViewById(R.id.contact_layout);
		contactLayout.setOnClickListener(this);
		// Hidden until showDetail decides from the status and isfree flag whether it applies.
		contactLayout.setVisibility(View.GONE);
		contactHintView = (TextView) findViewById(R.id.contact_hint_textview);
		messageView = (TextView) findViewById(R.id.message_textview);

		actionLayout = (RelativeLayout) findViewById(R.id.action_layout);
		firstActionButton = (TextView) findViewById(R.id.order_list_action_layout_first_button);
		secondActionButton = (TextView) findViewById(R.id.order_list_action_layout_second_button);
		thirdActionButton = (TextView) findViewById(R.id.order_list_action_layout_third_button);
		firstActionButton.setOnClickListener(this);
		secondActionButton.setOnClickListener(this);
		thirdActionButton.setOnClickListener(this);

		nameLabel = (TextView) findViewById(R.id.name_label);
		phoneLabel = (TextView) findViewById(R.id.phone_label);
		addressLabel = (TextView) findViewById(R.id.address_label);
		zipcodeLabel = (TextView) findViewById(R.id.zipcode_label);
		shippingMethodView = (TextView) findViewById(R.id.order_detail_shipping_method);
		goodsSummaryView = (TextView) findViewById(R.id.order_detail_goods_summary);
		receiverView = (TextView) findViewById(R.id.summary_receiver);
		regionView = (TextView) findViewById(R.id.summary_region);
		zipcodeView = (TextView) findViewById(R.id.summary_zipcode);
		copyAddressView = (TextView) findViewById(R.id.address_copy_textview);
		copyAddressView.setTextColor(GenericTypeUtils.createColorStateList(Color.rgb(0x80, 0x80,
				0x80), Color.rgb(0x80, 0x80, 0x80),
				Color.rgb(0x80, 0x80, 0x80), Color.rgb(0x80, 0x80, 0x80)));
		copyAddressView.setOnClickListener(this);
		// This has to come after setOnClickListener, which makes a view clickable again; copying
		// stays off until showDetail has filled the address and calls setClickable(true).
		copyAddressView.setClickable(false);

		goodsListView = (AddListView) findViewById(R.id.content_listview);
		goodsListView.setOnItemClickListener(this);
		goodsAdapter = new OrderGoodsAdapter(this, this);
		goodsListView.setAdapter(goodsAdapter);

		statusLayout = (LinearLayout) findViewById(R.id.status_layout);
		payLayout = (LinearLayout) findViewById(R.id.pay_layout);
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		// These panels stay hidden until showDetail has data to put in them.
		statusLayout.setVisibility(View.GONE);
		payLayout.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);

		cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
		cancelTitleView = (TextView) findViewById(R.id.cancel_title_hint2);
		cancelReasonView = (TextView) findViewById(R.id.cancel_reason_hint);
		cancelLayout.setVisibility(View.GONE);

		logisticsLayout = (RelativeLayout) findViewById(R.id.logistics_layout);
		logisticsLayout.setVisibility(View.GONE);
		logisticsView = (TextView) findViewById(R.id.logistics_name_hint2);
		waybillView = (TextView) findViewById(R.id.waybill_number_hint2);

		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		commentLayout.setVisibility(View.GONE);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		commentView = (TextView) findViewById(R.id.comment_textview);

		// Starts the first load; the same call reloads the order after results 2102 and 2108.
		refreshLayout.autoRefresh();
	}

	/**
	 * Loads the detail for orderId and ignores the refresh flags and extras: SEND calls
	 * order_saledetail, RECEIVE calls order_detail, and any other type sends nothing. Both
	 * requests report to OrderDetailGsonCallBack.
	 */
	@Override
	public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
		switch (orderType) {
		case SEND:
			UPMy.getInstance().order_saledetail(this, orderId,
					new OrderDetailGsonCallBack(this, this));
			break;
		case RECEIVE:
			UPMy.getInstance().order_detail(this, orderId,
					new OrderDetailGsonCallBack(this, this));
			break;
		default:
			break;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navi_back:
			finish();
			break;
		case R.id.contact_layout:
			// An empty or missing tag means showDetail has not set a uid, so nothing opens.
			if (v.getTag() != null && !v.getTag().toString().equals(""))
				ServiceUtil.openPersonalInfo(v.getContext(), v.getTag()
						.toString());
			break;
		case R.id.order_list_action_layout_first_button:
		case R.id.order_list_action_layout_second_button:
		case R.id.order_list_action_layout_third_button:
			// showDetail puts the order status in the plain tag. The keyed tags hold the packed
			// action code and the DataBean. pendingOperation is kept so a later dialog
			// confirm or result 2109 can run the same action.
			if (v.getTag() != null) {
				// This local shadows the field: it is the action code from the rv__tag_action tag,
				// not the activity's OrderType.
				int orderType = Integer.parseInt(v
						.getTag(R.id.rv__tag_action)
						.toString());
				int status = Integer.parseInt(v.getTag().toString());
				DataBean bean = (DataBean) v.getTag(R.id.rv__tag_data);
				pendingOperation = new OrderActionEvent(orderType,
						OrderFragment.OrderStateType.getNew(status), bean);
				OrderFragment.handleEvent(null, this, pendingOperation, pendingListener);
			}
			break;
		case R.id.address_copy_textview:
			// The tag set by showDetail only gates the copy. The copied text is rebuilt from the
			// label and value views, joined with <br> tags that Html.fromHtml turns into line
			// breaks before the plain text goes to the clipboard.
			if (v.getTag() != null) {
				ClipboardManager c = (ClipboardManager) v.getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				StringBuilder sb = new StringBuilder();
				sb.append(nameLabel.getText());
				sb.append(receiverView.getText() + "<br>");
				sb.append(phoneLabel.getText());
				sb.append(regionView.getText() + "<br>");
				sb.append(addressLabel.getText());
				sb.append(zipcodeView.getText() + "<br>");
				sb.append(zipcodeLabel.getText());
				// When no message was left, the field's hint is copied in place of the empty text.
				if (TextUtils.isEmpty(messageView.getText()))
					sb.append(messageView.getHint() + "<br>");
				else
					sb.append(messageView.getText() + "<br>");
				ClipData clip = ClipData.newPlainText("copy_address",
						String.valueOf(Html.fromHtml(sb.toString())));
				c.setPrimaryClip(clip);
				GenericTypeUtils.showToast(v.getContext(), "已将收货人信息复制");
			}
			break;
		case R.id.rv_orderfrag_goods_item__txtTransmit:
			// The tag is a goods id, passed on as GOODS_ID; a RESULT_OK under request 2102 reloads
			// this order.
			if (v.getTag() != null && !v.getTag().toString().equals("")) {
				Bundle data = new Bundle();
				data.putString("GOODS_ID", v.getTag()
						.toString());
				Intent i = FragmentShellActivity.createIntent(v.getContext(),
						TransmitGoodsFragment.class, data);
				if (i != null) {
					startActivityForResult(i, 2102);
					overridePendingTransition(R.anim.slide_in_from_right, R.anim.no_anim);
				}
			}
			break;
		case R.id.order_list_item_user_layout:
			if (v.getTag() != null) {
				AppDialog.openUserHome(v.getContext(), v.getTag().toString());
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views, so those are removed before indexing the adapter; a
		// null item is ignored.
		position -= goodsListView.getHeaderViewsCount();
		ItemBean bean = goodsAdapter.getItem(position);
		if (bean == null)
			return;
		Intent i = AppDialog.getGoodsDetailIntent(parent.getContext(),
				GoodsDetailType.ORDER, bean.goodsid, false);
		if (i != null)
			startActivityForResult(i, 2108);
	}

	/**
	 * Fills every panel from one detail result. It runs on each successful load, so each branch
	 * sets visibility both ways and clears what an earlier result showed. The status decides the
	 * panels: 1–2 the contact panel, 3–5 the shipping method and logistics, 5 the comment, 6 the
	 * cancel panel.
	 */
	public void showDetail(ResultBean b) {
		int status = b.status;
		// A non-zero cancelstatus appends its name in brackets: statusname A with cancelstatusname
		// B gives A(B).
		titleView.setText(b.statusname
				+ (b.cancelstatus == 0 ? "" : "(" + b.cancelstatusname + ")"));
		// The plain tag on each action button carries the status that onClick parses back into an
		// OrderStateType.
		firstActionButton.setTag(status);
		secondActionButton.setTag(status);
		thirdActionButton.setTag(status);

		statusLayout.setVisibility(View.VISIBLE);
		payLayout.setVisibility(View.VISIBLE);
		footerLayout.setVisibility(View.VISIBLE);

		if (status == 1 || status == 2) {
			// Shown only for free orders. SEND tags the buyer's uid, RECEIVE the logged-in user's
			// own uid, and onClick opens the personal info for that uid.
			contactLayout.setVisibility(b.isfree ? View.VISIBLE : View.GONE);
			switch (orderType) {
			case SEND:
				contactLayout.setTag(b.buy_uid);
				contactHintView.setText(sendHint);
				break;
			case RECEIVE:
				contactLayout.setTag(ServiceUtil.getLoginData(this).uid);
				contactHintView.setText(receiveHint);
				break;
			default:
				break;
			}
		} else {
			contactLayout.setVisibility(View.GONE);
		}

		OrderListAdapter.bindActionButtons(false, orderType, b, actionLayout,
				firstActionButton, secondActionButton, thirdActionButton);

		timeView.setText("下单时间：" + GenericTypeUtils.formatTime(b.timecreate, null, "yyyy-MM-dd"));
		orderIdView.setText("订单编号：" + b.orderid);

		if (status == 3 || status == 4 || status == 5) {
			shippingMethodView.setVisibility(View.VISIBLE);
			switch (orderType) {
			case SEND:
				// The text depends first on needexpress, then on payexpress; for RECEIVE, an
				// unpaid order at status 3 also gets a reminder to pay on delivery.
				shippingMethodView.setText("运费方式："
						+ (!b.needexpress ? "无需物流" : b.payexpress ? "您已为对方支付运费"
								: "货到付款"));
				break;
			case RECEIVE:
				shippingMethodView.setText("运费方式："
						+ (!b.needexpress ? "无需物流" : b.payexpress ? "对方已为您支付运费"
								: ("对方没有为您支付运费" + (status == 3 ? "，记得货到付款哦"
										: ""))));
				break;
			default:
				break;
			}
		} else {
			shippingMethodView.setVisibility(View.GONE);
		}

		if (status == 6) {
			cancelLayout.setVisibility(View.VISIBLE);
			cancelTitleView.setText("订单已取消");
			// The buyer's cancel reason wins over the seller's reject reason; with neither, the
			// reason is empty.
			cancelReasonView.setText("原因是："
					+ (b.buy_cancelreason != null ? b.buy_cancelreason
							: (b.sale_rejectreason != null ? b.sale_rejectreason
									: "")));
		} else {
			cancelLayout.setVisibility(View.GONE);
		}

		messageView.setText(b.touser_message);

		// The other party is the buyer for SEND and the from_* user otherwise. Their uid tags
		// userLayout for the user-home click and also goes into the contact menu item.
		final String buy_uid = orderType == OrderType.SEND ? b.buy_uid
				: b.from_uid;
		final String buy_uname = orderType == OrderType.SEND ? b.buy_uname
				: b.from_uname;
		final String buy_uheader = orderType == OrderType.SEND ? b.buy_uheader
				: b.from_uheader;
		userNameView.setText(buy_uname);
		userLayout.setTag(buy_uid);
		ImageLoader.getInstance().displayImage(buy_uheader, userAvatarView,
				AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(this, 10.0F)));
		moreButton.setVisibility(View.VISIBLE);
		// The menu is rebuilt on each load: a contact item always, carrying uid, nickname and
		// header in its extras, plus a complaint item only when can_complain is set.
		final List<OptionItem> ops = new ArrayList<OptionItem>();
		final OptionItem contact = new OptionItem(R.drawable.ico_menu_contact,
				"联系TA");
		Bundle data = new Bundle();
		data.putString("uid", buy_uid);
		data.putString("unickname", buy_uname);
		data.putString("uheader", buy_uheader);
		contact.setExtras(data);
		ops.add(contact);
		if (b.can_complain) {
			final OptionItem report = new OptionItem(R.drawable.ico_menu_report,
					"投诉");
			ops.add(report);
		}
		moreMenu.setOptions(ops);

		// Items are set before the summary so that getCount and getTotalPrice reflect this order's
		// details.
		goodsAdapter.setItems(b.details);
		goodsAdapter.notifyDataSetChanged();

		goodsSummaryView.setText("本单共计：" + goodsAdapter.getCount() + "件宝贝，"
				+ goodsAdapter.getTotalPrice() + "蟹仔");
		receiverView.setText(b.to_uname + "    " + b.to_phone);
		regionView.setText(b.to_region + "," + b.to_adress);
		zipcodeView.setText(b.to_zipcode);

		// The tag text joins receiver, phone, address, zipcode and message, with a fixed
		// placeholder when the message is null or empty; onClick only checks that the tag is
		// present.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("收货人：");
		stringBuilder.append(b.to_uname);
		stringBuilder.append("，");
		stringBuilder.append("电话：");
		stringBuilder.append(b.to_phone);
		stringBuilder.append("，");
		stringBuilder.append("收货地址：");
		stringBuilder.append(b.to_region + "," + b.to_adress);
		stringBuilder.append("，");
		stringBuilder.append("邮编：");
		stringBuilder.append(b.to_zipcode);
		stringBuilder.append("，");
		stringBuilder.append("留言：");
		stringBuilder
				.append(b.touser_message != null && !b.touser_message.equals("") ? b.touser_message
						: "无");
		copyAddressView.setTag(stringBuilder.toString());
		copyAddressView.setClickable(true);

		showLogistics(status, b.needexpress, b.expname, b.expcode, b.expsn);

		// The comment panel needs both status 5 and a non-null comment.
		if (status == 5) {
			if (b.comment != null) {
				commentLayout.setVisibility(View.VISIBLE);
				ratingBar.setRating(b.comment.rating);
				commentView.setText(b.comment.content);
			} else {
				commentLayout.setVisibility(View.GONE);
			}
		} else {
			commentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the carrier and waybill for statuses 3–5 when the order needs express; a missing name
	 * or number shows a placeholder. The click listener gets expCode and expSn, and when
	 * needExpress is false the layout is hidden but any earlier listener stays attached.
	 */
	private void showLogistics(int status, boolean needExpress,
			String expName, String expCode, String expSn) {
		switch (status) {
		case 3:
		case 4:
		case 5:
			logisticsLayout.setVisibility(needExpress ? View.VISIBLE
					: View.GONE);
			if (needExpress) {
				logisticsView
						.setText("物流："
								+ (GenericTypeUtils.isEmpty(expName) ? "等待完善" : expName));
				waybillView
						.setText("运单号："
								+ (GenericTypeUtils.isEmpty(expSn) ? "等待完善" : expSn));
				logisticsLayout
						.setOnClickListener(new OrderDetailContactClickListener(
								this, expCode, expSn));
			}
			break;
		default:
			logisticsLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; 2102 and 2108 come from the transmit and goods-detail screens
		// started here and reload this order.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2102:
			case 2108:
				refreshLayout.autoRefresh();
				break;
			// 2105, 2106 and 2107 all flag the order list and user info as stale for other
			// screens, then close this detail.
			case 2105:
				App.setOrderListDirty(true);
				App.setUserInfoDirty(true);
				finish();
				break;
			case 2106:
				App.setOrderListDirty(true);
				App.setUserInfoDirty(true);
				finish();
				break;
			case 2107:
				App.setOrderListDirty(true);
				App.setUserInfoDirty(true);
				finish();
				break;
			// 2109 carries a row index in the number extra, the same extra OrderSubCancelFragment
			// sets, defaulting to 0. It is stored in pendingOperation.extras under position
			// followed by "int" (position 3 gives "3int") before the saved action runs.
			case 2109:
				int position = data.getIntExtra("number", 0);
				pendingOperation.extras.putInt(pendingOperation.position
						+ "int", position);
				OrderFragment
						.runAction(null, this, pendingOperation, pendingListener);
				break;
			}
		}
	}

	/**
	 * Set by the action buttons and used by the dialog callbacks and result 2109; pendingListener
	 * is the one OrderDetailCallback passed with every run.
	 */
	private OrderActionEvent pendingOperation;
	private OrderActionListener pendingListener = new OrderDetailCallback(this);

	@Override
	public void onDialogNegative(int where) {
		pendingOperation = null;
	}

	@Override
	public void onDialogNeutral(int where) {
	}

	@Override
	public void onDialogPositive(int where) {
		OrderFragment.runAction(null, this, pendingOperation, pendingListener);
	}
}
