/*
 * Binds one order row: the other party's name, avatar and uid, the goods sub-list with its count
 * and price total, the message, the refusal warning, the status text and the action buttons. Views
 * are looked up once in the constructor, and every clickable part is wired to the listener passed
 * in. The fields tied to order id, status and goods count refresh only when that key changes. The
 * root tag, status text and buttons are rebound on every call. Tapping a goods item forwards to
 * the root layout's click.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.adapter.LayoutHolder;
import g.api.views.listview.AddListView;

class OrderViewHolder extends LayoutHolder implements AdapterView.OnItemClickListener {

	/**
	 * Read for orderType, which picks the SEND or RECEIVE branch in bind and the button rules.
	 */
	final OrderListAdapter orderAdapter;

	private LinearLayout rootLayout;
	private LinearLayout userLayout;
	private TextView statusView;
	private TextView nameView;
	private ImageView avatarView;
	private TextView hiddenView;
	private TextView priceSummaryView;
	private AddListView goodsList;
	private OrderGoodsAdapter goodsAdapter;

	private LinearLayout refusedLayout;
	private TextView refusedView;

	private RelativeLayout contactLayout;
	private TextView messageHintView;
	private TextView messageView;
	private RelativeLayout stateLayout;
	private TextView leftBtn;
	private TextView middleBtn;
	private TextView rightBtn;

	/**
	 * Contact hint shown for SEND orders; hintApplied is the RECEIVE counterpart.
	 */
	private final String hintGetter;
	private final String hintApplied;

	public OrderViewHolder(OrderListAdapter parentAdapter, Context context,
			View.OnClickListener clickListener) {

		super(context);
		this.orderAdapter = parentAdapter;

		this.hintGetter = "获取者希望得到爱心捐，希望您酌情考虑为其支付运费，点击查看爱心捐资料";
		this.hintApplied = "您已经申请爱心捐，点击查看或编辑您的爱心捐资料";

		this.rootLayout = ((LinearLayout) findView(R.id.rv_order_item__layRoot));
		this.rootLayout.setOnClickListener(clickListener);
		this.userLayout = ((LinearLayout) findView(R.id.rv_orderfrag__layUserOuter));
		this.nameView = ((TextView) findView(R.id.rv_order_item__txtTitle));
		this.statusView = ((TextView) findView(R.id.rv_order_item__txtAction));
		this.statusView.setVisibility(View.VISIBLE);
		this.avatarView = ((ImageView) findView(R.id.rv_order_item__imgPhoto));
		this.hiddenView = ((TextView) findView(R.id.rv_order_cell2__txtNotifyHiddenContacter));

		this.hiddenView.setVisibility(View.GONE);
		this.priceSummaryView = ((TextView) findView(R.id.rv_order_item__txtSummary));
		this.refusedLayout = ((LinearLayout) findView(R.id.rv_order_item__layRefusedWarn));
		this.refusedView = ((TextView) findView(R.id.rv_order_item__txtRefusedWarn));
		this.contactLayout = ((RelativeLayout) findView(R.id.rv_orderfrag__layContactOuter));
		this.contactLayout.setOnClickListener(clickListener);
		this.messageHintView = ((TextView) findView(R.id.rv_order_cell2__txtContactLabel));
		this.messageView = ((TextView) findView(R.id.rv_orderfrag__txtContact));
		this.stateLayout = ((RelativeLayout) findView(R.id.rv_order_item__layBtns));
		this.leftBtn = ((TextView) findView(R.id.rv_order__btnLeft));
		this.middleBtn = ((TextView) findView(R.id.rv_order__btnMiddle));
		this.rightBtn = ((TextView) findView(R.id.rv_order__btnRight));

		this.leftBtn.setOnClickListener(clickListener);
		this.middleBtn.setOnClickListener(clickListener);
		this.rightBtn.setOnClickListener(clickListener);

		this.goodsList = ((AddListView) findView(R.id.rv_orderfrag__addList));
		this.goodsList.setOnItemClickListener(this);
		// The goods adapter is built without a click listener, so its rows have no transmit view
		// wired.
		this.goodsAdapter = new OrderGoodsAdapter(context);
		this.goodsList.setAdapter(this.goodsAdapter);

		this.userLayout.setOnClickListener(clickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.rv_cell2_order_item;
	}

	public void bind(OrderListBean.DataBean orderBean, DisplayImageOptions avatarOptions) {

		// The key is built from order id, status and goods count with +, so a status change or a
		// different number of goods forces the refresh below.
		boolean goodsUpdate = bindIfChanged(orderBean.orderid
				+ orderBean.status + orderBean.details.size(),
				this.goodsList);

		if (goodsUpdate) {
			// SEND shows the buyer. RECEIVE shows the sender, but tags the contact area with the
			// logged-in user's uid instead of the sender's.
			switch (this.orderAdapter.orderType) {
			case SEND: // 发的爱心捐
				this.userLayout.setTag(orderBean.buy_uid);
				this.contactLayout.setTag(orderBean.buy_uid);
				this.nameView.setText(orderBean.buy_uname);
				this.messageHintView.setText(this.hintGetter);
				ImageLoader.getInstance().displayImage(orderBean.buy_uheader,
						this.avatarView, avatarOptions);
				break;
			case RECEIVE: // 申请的爱心捐
				this.userLayout.setTag(orderBean.from_uid);
				this.contactLayout.setTag(ServiceUtil
						.getLoginData(this.context).uid);
				this.nameView.setText(orderBean.from_uname);
				this.messageHintView.setText(this.hintApplied);
				ImageLoader.getInstance().displayImage(orderBean.from_uheader,
						this.avatarView, avatarOptions);
			}

			// setItems has already recomputed the total used on the next line;
			// notifyDataSetChanged makes the sub-list redraw.
			this.goodsAdapter.setItems(orderBean.details);
			this.goodsAdapter.notifyDataSetChanged();
			this.priceSummaryView.setText(this.goodsAdapter.getItemCount()
					+ "件宝贝，" + this.goodsAdapter.getTotalPrice() + "蟹仔");
			this.messageView.setText(orderBean.touser_message);

			// A non-zero refusal count shows the warning with that count; zero hides it.
			if (orderBean.buy_refusedgoodscount != 0) {
				this.refusedLayout.setVisibility(View.VISIBLE);
				this.refusedView.setText("对方有" + orderBean.buy_refusedgoodscount
						+ "次拒收记录");
			} else {
				this.refusedLayout.setVisibility(View.GONE);
			}

			// The contact area appears only for statuses 1 and 2, and then only when isfree is
			// true (8 is GONE, 0 is VISIBLE).
			if ((orderBean.status != 1) && (orderBean.status != 2))
				this.contactLayout.setVisibility(View.GONE);
			else
				this.contactLayout
						.setVisibility(!orderBean.isfree ? 8 : 0);
		}

		// Set on every bind, outside the change check, so a recycled row always opens the order it
		// shows.
		this.rootLayout.setTag(orderBean);

		// The cancel status name is appended in parentheses only when cancelstatus is non-zero;
		// for example, status name X with cancel name Y gives "X(Y)".
		this.statusView.setText(orderBean.statusname
				+ (orderBean.cancelstatus == 0 ? "" : new StringBuilder("(")
						.append(orderBean.cancelstatusname).append(")")
						.toString()));

		// Always rebuilt, since permission flags can change without the refresh key changing;
		// showLogistics is passed as true here.
		OrderListAdapter.bindActionButtons(true,
				this.orderAdapter.orderType, orderBean, this.stateLayout,
				this.leftBtn, this.middleBtn, this.rightBtn);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A goods item tap opens the same order detail as a tap on the row itself.
		this.rootLayout.performClick();
	}


}
