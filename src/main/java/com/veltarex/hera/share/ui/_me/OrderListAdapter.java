/*
 * Adapter for the list of orders, with one OrderViewHolder per row, and the single click handler
 * for every clickable part of a row. Clicks on the three action buttons become OrderActionEvents
 * on the default EventBus, built from the action code and order bean that bindActionButtons stored
 * on each button. Other clicks open a personal-info page, the order detail or a user's home page,
 * using the uid or order bean in the clicked view's plain tag.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.ListBaseAdapter;

public class OrderListAdapter extends
		ListBaseAdapter<OrderListBean.DataBean> implements View.OnClickListener {

	private DisplayImageOptions avatarOptions;
	/**
	 * Rounded image options with a corner size of 10 dp converted to pixels for this context.
	 */
	private DisplayImageOptions cornerOptions;

	private OrderFragment.OrderStateType orderState;
	/**
	 * Package-visible because OrderViewHolder reads it to choose which party to show and which
	 * button rules to apply.
	 */
	OrderFragment.OrderType orderType;

	public OrderListAdapter(Context context, OrderFragment.OrderType orderType,
			OrderFragment.OrderStateType orderState) {
		super(context);
		this.orderType = orderType;
		this.orderState = orderState;

		this.avatarOptions = AppDialog.getImageOptions();
		this.cornerOptions = AppDialog.getRoundedImageOptions(GenericTypeUtils
				.dp2px(context, 10.0F));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder;

		View view = convertView;
		if (view == null) {
			// The adapter itself is the click listener for every clickable view in the row.
			viewHolder = new OrderViewHolder(this, this.context, this);
			view = viewHolder.getContentView();
			// Stored under the rv__tag_holder key because onClick reads plain tags for data.
			view.setTag(R.id.rv__tag_holder, viewHolder);
		} else
			viewHolder = (OrderViewHolder) view.getTag(R.id.rv__tag_holder);

		// The rounded options are what the holder uses for the avatar image.
		viewHolder.bind(getItem(position), this.cornerOptions);

		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.rv_order__btnLeft:
		case R.id.rv_order__btnMiddle:
		case R.id.rv_order__btnRight:
			// The tag was set by bindActionButtons to the packed order type, button index and
			// status. It is parsed back from its string form and sent as the event's position
			// field.
			int action = Integer.parseInt(view.getTag(R.id.rv__tag_action)
					.toString());
			OrderListBean.DataBean orderBean = (OrderListBean.DataBean) view
					.getTag(R.id.rv__tag_data);
			// The event also carries this adapter's order state, so subscribers can tell which
			// list it came from.
			EventBus.getDefault().post(
					new OrderActionEvent(action, this.orderState, orderBean));
			break;
		case R.id.rv_orderfrag__layContactOuter:
			// A missing or empty tag means there is no uid to open, so the click is ignored.
			if ((view.getTag() == null)
					|| (view.getTag().toString().equals(""))) {
				return;
			}
			ServiceUtil.openPersonalInfo(view.getContext(),
					view.getTag().toString());
			break;
		case R.id.rv_order_item__layRoot:
			// The plain tag holds the order bean set in OrderViewHolder.bind; a null tag does
			// nothing.
			OrderListBean.DataBean item = (OrderListBean.DataBean) view.getTag();
			if (item != null) {
				AppDialog.openOrderDetail(view.getContext(), this.orderType, item.orderid);
			}
			break;
		case R.id.rv_orderfrag__layUserOuter:
			// The tag is the buyer or sender uid that OrderViewHolder set on the user layout.
			AppDialog.openUserHome(view.getContext(), view.getTag().toString());
			break;
		}

	}

	/**
	 * Chooses which of the three action buttons to show, with what text and style, from the order
	 * type, the status and the order's permission flags. It then shows or hides the button bar.
	 * Buttons start hidden with default styles 0, 1 and 2, so a status not listed leaves all three
	 * hidden and the bar GONE. For example, a SEND order with status 2 and both cancel flags true
	 * shows left and middle buttons for the cancel choice. Otherwise it shows the left button if
	 * can_ship is true, and always shows the right contact button.
	 */
	public static void bindActionButtons(boolean showLogistics,
			OrderFragment.OrderType orderType, OrderListBean.DataBean orderBean,
			RelativeLayout actionLayout, TextView leftBtn, TextView middleBtn,
			TextView rightBtn) {

		String okText = "确认订单";
		String logisticText = "查看物流";
		String deniedText = "狠心拒绝";
		String contactText = "联系物流";
		String commentText = "晒订单";
		String cancelText = "取消订单";
		String deleteText = "删除订单";

		String leftBtnText = "";
		String middleBtnText = "";
		String rightBtnText = "";

		boolean bLeft = false;
		boolean bMiddle = false;
		boolean bRight = false;

		int leftStyleId = 0;
		int middleStyleId = 1;
		int rightStyleId = 2;

		switch (orderType) {
		case SEND:
			switch (orderBean.status) {
			case  1:
				leftStyleId = 1;
				leftBtnText = okText;
				bLeft = orderBean.can_affirm;
				rightStyleId = 2;
				rightBtnText = deniedText;
				bRight = orderBean.can_reject;
				break;

			case  2:
				if((orderBean.can_rejectcancel)&&(orderBean.can_agreecancel)){

					leftStyleId = 2;
					leftBtnText = "拒绝取消";
					bLeft = true;
					middleStyleId = 1;
					middleBtnText = "同意取消";
					bMiddle = true;
				}else{
					leftStyleId = 1;
					leftBtnText = "发货";
					bLeft = orderBean.can_ship;
					rightStyleId = 3;
					rightBtnText = contactText;
					bRight = true;
				}

				break;
			case  3:
				leftStyleId = 3;
				leftBtnText = commentText;
				bLeft = true;
				//修改物流
				middleStyleId = 3;
				middleBtnText = "修改物流";
				// The middle button needs both the update-express flag and needexpress; the
				// logistics button also needs the showLogistics argument.
				bMiddle = orderBean.can_updateexpress && orderBean.needexpress;
				rightStyleId = 3;
				rightBtnText = logisticText;
				bRight = orderBean.needexpress && showLogistics;

				break;
			case  4:
				leftStyleId = 3;
				leftBtnText = commentText;
				bLeft = true;
				break;
			case  5:
				leftStyleId = 3;
				leftBtnText = commentText;
				bLeft = true;
				break;
			case  6:
				middleStyleId = 2;
				middleBtnText = deleteText;
				bMiddle = orderBean.can_delete;

				break;
			}
			break;
		case RECEIVE:
			switch (orderBean.status) {
			case  1:
				// On the receiving side, status 1 offers only the right cancel button, shown when
				// can_cancel is true.
				leftStyleId = 0;
				bLeft = false;
				rightStyleId = 2;
				rightBtnText = cancelText;
				bRight = orderBean.can_cancel;
				break;
			case  2:
				//申请取消
				leftStyleId = 0;
				bLeft = false;
				middleStyleId = 2;
				middleBtnText = "申请取消";
				bMiddle = orderBean.can_requestcancel;
				break;
			case  3:
				leftStyleId = 1;
				leftBtnText = "确认收货";
				bLeft = orderBean.can_confirm;
				middleStyleId = 3;
				middleBtnText = commentText;
				bMiddle = true;
				rightStyleId = 3;
				rightBtnText = logisticText;
				bRight = orderBean.needexpress && showLogistics;
				break;

			case  4:
				leftStyleId = 0;
				bLeft = false;
				middleStyleId = 3;
				middleBtnText = commentText;
				bMiddle = true;
				rightStyleId = 3;
				rightBtnText = "评价";
				bRight = orderBean.can_comment;
				break;
			case  5:
				leftStyleId = 0;
				bLeft = false;
				middleStyleId = 3;
				middleBtnText = commentText;
				bMiddle = true;
				rightStyleId = 2;
				// Empty text and false keep the right button hidden for this status.
				rightBtnText = "";
				bRight = false;

				break;
			case  6:
				leftStyleId = 0;
				bLeft = false;
				middleStyleId = 2;
				middleBtnText = deleteText;
				bMiddle = orderBean.can_delete;
				rightStyleId = 2;
				rightBtnText = "";
				bRight = false;
				break;
			default:
				break;
			}
			break;
		}

		// The bar is visible only if at least one button is; for example, status 6 with can_delete
		// false hides it entirely.
		boolean showBottom = (bLeft) || (bMiddle) || (bRight);

		actionLayout.setVisibility(showBottom ? 0 : 8);
		if (showBottom) {
			// the action tag packs order type, button index (0..2) and order status
			if (bLeft) {
				leftBtn.setVisibility(View.VISIBLE);
				applyButtonStyle(leftStyleId, leftBtn);

				leftBtn.setText(leftBtnText);
				// Each shown button gets the packed action code and the order bean under separate
				// tag keys, which onClick reads back. Hidden buttons are GONE, so stale tags left
				// from a recycled row cannot be clicked.
				leftBtn.setTag(R.id.rv__tag_action, Integer.valueOf(GenericTypeUtils
						.combineInts(new int[] { orderType.getType(), 0,
								orderBean.status })));
				leftBtn.setTag(R.id.rv__tag_data, orderBean);
			} else {
				leftBtn.setVisibility(View.GONE);
			}
			if (bMiddle) {
				middleBtn.setVisibility(View.VISIBLE);
				applyButtonStyle(middleStyleId, middleBtn);

				middleBtn.setText(middleBtnText);
				middleBtn.setTag(R.id.rv__tag_action, Integer.valueOf(GenericTypeUtils
						.combineInts(new int[] { orderType.getType(), 1,
								orderBean.status })));
				middleBtn.setTag(R.id.rv__tag_data, orderBean);
			} else {
				middleBtn.setVisibility(View.GONE);
			}
			if (bRight) {
				rightBtn.setVisibility(View.VISIBLE);
				applyButtonStyle(rightStyleId, rightBtn);

				rightBtn.setText(rightBtnText);
				rightBtn.setTag(R.id.rv__tag_action, Integer.valueOf(GenericTypeUtils
						.combineInts(new int[] { orderType.getType(), 2,
								orderBean.status })));
				rightBtn.setTag(R.id.rv__tag_data, orderBean);
			} else {
				rightBtn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Maps a style id to text colours and a background. Styles 1 and 2 pass their own colour as
	 * the first and last state colours with a shared middle pair, and style 3 reverses that
	 * pattern on its own background. Any other id, such as 0, leaves the button unchanged.
	 */
	private static void applyButtonStyle(int styleId, TextView btn) {
		switch (styleId) {
		case 1:
			btn.setTextColor(GenericTypeUtils
					.createColorStateList(0xFF09BB07, 0xFF808080, 0xFF808080, 0xFF09BB07));

			btn.setBackgroundResource(R.drawable.button_white_bg_blue);
			break;
		case 2:
			btn.setTextColor(GenericTypeUtils
					.createColorStateList(0xFFFD6428, 0xFF808080, 0xFF808080, 0xFFFD6428));

			btn.setBackgroundResource(R.drawable.button_white_bg_red);
			break;
		case 3:
			btn.setBackgroundResource(R.drawable.button_white_bg_gray);

			btn.setTextColor(GenericTypeUtils
					.createColorStateList(0xFF808080, 0xFF09BB07, 0xFF09BB07, 0xFF808080));
		}
	}
}
