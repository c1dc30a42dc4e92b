/*
 * Shows the goods or order a chat is about and opens its detail screen when tapped. bind reads the
 * func, goods id and order id from a message's msg_ext JSON and hands them to setData. setData
 * stores them and requests details through loadDetail only when they differ from the stored ones.
 * The request callbacks call showGoodsDetail or showOrderDetail, which fill the views and make the
 * container visible. The stored func and ids also drive onClick and the getters.
 */
package com.veltarex.hera.share.ui._message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.OrderDetailBean;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.service.bg.schat.receive.ReceiveBean;
import com.veltarex.service.dr.dao.MessageDataBean;

import g.api.tools.ghttp.ValueUtils;

import java.util.List;

public class MessageHeaderBar extends RelativeLayout implements
		View.OnClickListener {
	private RelativeLayout container;
	private ImageView avatarView;
	private TextView titleView, priceView;

	private String func, goodsId, orderId;

	public MessageHeaderBar(Context context) {
		super(context);
		setup(context);
	}

	public MessageHeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public MessageHeaderBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	/**
	 * Keeps goods as is and returns the opposite role for order funcs: sale gives buy, and any
	 * other value, including buy or null, gives sale.
	 */
	public String getFuncReverse() {
		String func = "share_goods_detail";
		if (!"share_goods_detail".equals(this.func)) {
			if ("share_order_sale".equals(this.func)) {
				func = "share_order_buy";
			} else {
				func = "share_order_sale";
			}
		}
		return func;
	}

	public String getFunc() {
		return func;
	}

	public String getGoodsid() {
		return goodsId;
	}

	public String getOrderid() {
		return orderId;
	}

	private void setup(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_messgae_header_bar,
				this);
		container = (RelativeLayout) findViewById(R.id.container);
		avatarView = (ImageView) findViewById(R.id.avatar);
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		container.setOnClickListener(this);
	}

	public void bind(MessageDataBean bean) {
		// A missing message or msg_ext hides the bar but keeps the stored func and ids.
		if (bean == null || bean.getMsg_ext() == null) {
			container.setVisibility(View.GONE);
			return;
		}
		Gson gson = new Gson();
		ReceiveBean.MsgItemExt ext = gson.fromJson(bean.getMsg_ext(),
				ReceiveBean.MsgItemExt.class);
		if (ext == null || ext.func == null) {
			container.setVisibility(View.GONE);
		} else {
			// For a message sent by this user, an order func is swapped to the other role. A goods
			// func is never swapped.
			if (ValueUtils.unboxBoolean(bean.getFromme())
					&& !"share_goods_detail".equals(ext.func)) {
				ext.func = "share_order_sale".equals(ext.func) ? "share_order_buy"
						: "share_order_sale";
			}
			setData(ext.func, ext.goodsid, ext.orderid);
		}
	}

	public void setData(String func, String goodsId, String orderId) {
		// A null func hides the bar and leaves the stored values untouched.
		if (func == null) {
			container.setVisibility(View.GONE);
		} else if (this.func == null) {// 第一次访问
			this.func = func;
			this.goodsId = goodsId;
			this.orderId = orderId;
			// The first call always loads, and the bar keeps its current visibility until a
			// callback succeeds.
			loadDetail(func, goodsId, orderId);
		} else {
			boolean funcSame = this.func.equals(func);
			boolean goodsIdSame = this.goodsId != null
					&& this.goodsId.equals(goodsId);
			boolean orderIdSame = this.orderId != null
					&& this.orderId.equals(orderId);
			// Reloads when func changed, neither id matches, or the bar is hidden. Example: same
			// func, same goodsId, new orderId on a shown bar means no reload, because goodsIdSame is true.
			if (!funcSame || (!goodsIdSame && !orderIdSame)
					|| container.getVisibility() != View.VISIBLE) {// 仅func相同不能确定详情不变，同一类详情不同
				loadDetail(func, goodsId, orderId);
			}
			// The fields are updated even when no load is made, so the next comparison and onClick
			// use the newest ids.
			this.func = func;
			this.goodsId = goodsId;
			this.orderId = orderId;
		}
	}

	private void loadDetail(String func, String goodsId, String orderId) {
		// Each func maps to one request and callback. An unknown func sends nothing, so the bar
		// keeps its previous content.
		if ("share_goods_detail".equals(func)) {
			UPGoods.getInstance().detail(getContext(), goodsId,
					new MessageHeaderBar$GoodsDetailCallBack(this, getContext()));
		} else if ("share_order_buy".equals(func)) {
			UPMy.getInstance().order_detail(getContext(), orderId,
					new MessageHeaderBar$BuyerOrderCallBack(this, getContext()));
		} else if ("share_order_sale".equals(func)) {
			UPMy.getInstance().order_saledetail(getContext(), orderId,
					new MessageHeaderBar$SellerOrderCallBack(this, getContext()));
		}
	}

	@Override
	public void onClick(View v) {
		if (func == null) {
			return;
		}
		// A goods func opens goods detail in SCAN mode. Buy opens the order as RECEIVE, and sale
		// opens it as SEND.
		if ("share_goods_detail".equals(func)) {
			AppDialog.openGoodsDetail(v.getContext(),
					GoodsDetailActivity.GoodsDetailType.SCAN, goodsId);
		} else if ("share_order_buy".equals(func)) {
			AppDialog.openOrderDetail(v.getContext(), OrderFragment.OrderType.RECEIVE,
					orderId);
		} else if ("share_order_sale".equals(func)) {
			AppDialog.openOrderDetail(v.getContext(), OrderFragment.OrderType.SEND,
					orderId);
		}
	}

	void showGoodsDetail(DetailBean res) {
		// A null result makes no change, so a hidden bar stays hidden.
		if (res.result != null) {
			container.setVisibility(View.VISIBLE);
			titleView.setText(res.result.goodsname);
			priceView.setText(res.result.price + "蟹仔");
			ImageLoader.getInstance().displayImage(res.result.photo,
					avatarView, AppDialog.getImageOptions());
		}
	}

	void showOrderDetail(OrderDetailBean res) {
		// Nothing changes unless the order has at least one item.
		if (res.result == null || res.result.details == null
				|| res.result.details.size() == 0) {
			return;
		}
		List<OrderListBean.ItemBean> details = res.result.details;
		String statusName = null;
		String title = null;
		int count = details == null ? 0 : details.size();
		if (count == 0) {
			return;
		}
		int price = 0;
		// Prices are summed as ints. For two items at 30 and 20 the total is 50, and the title
		// becomes the first goods name, a phrase carrying the count 2, then 50 with the unit
		// suffix.
		for (OrderListBean.ItemBean data : details) {
			price += data.price;
		}
		title = details.get(0).goodsname
				+ (count == 1 ? "" : "等" + count + "件宝贝") + "，" + price + "蟹仔";
		statusName = res.result.statusname;
		container.setVisibility(View.VISIBLE);
		titleView.setText(title);
		// The second line shows the order status name, not a price.
		priceView.setText(statusName);
		ImageLoader.getInstance().displayImage(details.get(0).photo,
				avatarView, AppDialog.getImageOptions());
	}
}
