/*
 * Feeds the purchase list from a list of seller orders. Each order is flattened into a seller
 * header, its goods rows, a comment row and a null spacer, and getItemType tells these apart by
 * null checks. The helpers that count goods, total prices or collect rows walk the flattened data
 * and keep only goods or comment rows. removeGoods edits the order list and rebuilds the rows
 * through setOrders. Toggle changes from goods rows update the item's isSelected flag and ask the
 * activity to refresh its score.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.OnToggleClickListener;
import g.api.views.buttonview.ToggleButton;
import g.api.views.swipelistview.SwipeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsBuyAdapter extends SwipeListAdapter<GoodsBuyBean> implements
		View.OnClickListener,
		OnToggleChangeListener,
		OnToggleClickListener {
	private DisplayImageOptions goodsOptions;
	private DisplayImageOptions avatarOptions;

	private List<OrderPreviewBean.DataBean> orderList;
	private GoodsBuyActivity activity;

	public GoodsBuyAdapter(GoodsBuyActivity activity) {
		super(activity);
		this.activity = activity;
		goodsOptions = AppDialog.getImageOptions();
		avatarOptions = AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(context, 10f));
	}

	/**
	 * Example: one order with two goods yields five rows: header (type 1), goods, goods (type 0),
	 * comment, and null (type 3).
	 */
	private List<GoodsBuyBean> buildItems(List<OrderPreviewBean.DataBean> orderList) {//每组订单售卖商品，留言，分隔，组成一个序列
		List<GoodsBuyBean> goodsBuyList = new ArrayList<>();
		for(OrderPreviewBean.DataBean order : orderList) {
			String uid = order.from_uid;
			String uname = order.from_uname;
			String uheader = order.from_uheader;
			goodsBuyList.add(new GoodsBuyBean(uid, uname, uheader));
			for(OrderPreviewBean.ItemBean item :order.goodsItem) {
				goodsBuyList.add(new GoodsBuyBean(uid, uname, uheader, item));
			}
			goodsBuyList.add(new GoodsBuyBean(uid, uname, uheader, ""));
			goodsBuyList.add(null);
		}
		return goodsBuyList;
	}

	/**
	 * The list is kept by reference, so removeGoods changes the caller's list in place.
	 */
	public void setOrders(List<OrderPreviewBean.DataBean> orderList) {
		this.orderList = orderList;
		setData(buildItems(orderList));
	}

	/**
	 * Counts from the order list rather than the rows, and returns 0 before setOrders is called.
	 */
	public int getGoodsCount() {
		int count = 0;
		if(orderList != null) {
			for(OrderPreviewBean.DataBean order : orderList) {
				count += order.goodsItem.size();
			}
		}
		return count;
	}

	public List<GoodsBuyBean> getGoodsAndCommentItems() {//获取评论和商品，去掉header和footer的数据
		ArrayList<GoodsBuyBean> items = new ArrayList<>();
		for(GoodsBuyBean item : getData()) {
			int type = getItemType(item);
			if(type == 0 || type == 2) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Sums data.price over goods rows only, in int.
	 */
	public int getTotalPrice() {
		int totalPrice = 0;
		for(GoodsBuyBean item : getData()) {
			if(getItemType(item) == 0) {
				totalPrice += item.data.price;
			}
		}
		return totalPrice;
	}
	public int getSelectedCount() {
		int count = 0;
		for(GoodsBuyBean item : getData()) {
			if(getItemType(item) == 0) {
				count += item.isSelected? 1: 0;
			}
		}
		return count;
	}
	
	/**
	 * Needs setOrders to have been called first. Selected items are matched to their order by
	 * seller uid and removed with removeAll, which compares ItemBeans with equals.
	 */
	public void removeGoods(List<GoodsBuyBean> selections) {//删除选择的商品
		for(OrderPreviewBean.DataBean order : orderList) {
			ArrayList<OrderPreviewBean.ItemBean> orderedItemBean = new ArrayList<OrderPreviewBean.ItemBean>();
			for(GoodsBuyBean item : selections) {
				if(order.from_uid.equals(item.from_uid)) {
					orderedItemBean.add(item.data);
				}
			}
			order.goodsItem.removeAll(orderedItemBean);
		}

		// Orders left with no goods are dropped, so their header, comment and spacer rows vanish
		// on the rebuild.
		ArrayList<OrderPreviewBean.DataBean> bb = new ArrayList<>();
		for(OrderPreviewBean.DataBean dataBean : this.orderList) {
			if(dataBean.goodsItem.size() == 0) {
				bb.add(dataBean);
			}
		}
		this.orderList.removeAll(bb);
		setOrders(orderList);
	}

	@Override
	public boolean isEnabled(int position) {
		int type = getItemViewType(position);
		// Only goods and comment rows react to taps; headers and spacers do not.
		return type == 2 || //评论
				type == 0;//商品
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemType(getItem(position));
	}

	/**
	 * Checked in order: null is the spacer (3), a non-null comment means a comment row (2), no
	 * goods data means a seller header (1), and anything else is a goods row (0).
	 */
	static int getItemType(GoodsBuyBean item) {//获取item的type
		return item == null? 3:
				item.comment != null? 2:
						item.data == null? 1: 0;
	}

	@Override
	public boolean isSwipeEnabled(int position) {
		// Only goods rows can be swiped to show the delete menu.
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Views are recycled per view type, and each holder is stored as the view's tag so later
		// binds can reuse it.
		switch (getItemViewType(position)) {
			case 1:
				SellerHeaderHolder sellerHeaderHolder;
				if(convertView == null) {
					sellerHeaderHolder = new SellerHeaderHolder(context, this);
					view = sellerHeaderHolder.getContentView();
					view.setTag(sellerHeaderHolder);
				}else {
					view = convertView;
					sellerHeaderHolder = (SellerHeaderHolder) view.getTag();
				}
				sellerHeaderHolder.bindData(getItem(position), position, avatarOptions);
				break;
			case 2:
				CommentHolder2 commentHolder;
				if(convertView == null) {
					commentHolder = new CommentHolder2(context, this);
					view = commentHolder.getContentView();
					view.setTag(commentHolder);
				}else {
					view = convertView;
					commentHolder = (CommentHolder2) view.getTag();
				}
				commentHolder.bindData(getItem(position), position);
				break;
			case 3:
				if(convertView == null) {
					// Spacer rows have no data to bind, so a recycled spacer is returned
					// unchanged.
					view = AppDialog.createSpaceView(context, 0xffeeeeee, (int) context.getResources().getDimension(R.dimen.common_check_box_layout_height), false, false);
				}else {
					view = convertView;
				}
				break;
			// Type 0, the goods row.
			default:
				FreeShippingItemHolder freeShippingItemHolder;
				if(convertView == null) {
					freeShippingItemHolder = new FreeShippingItemHolder(context, this, this, this);
					view = freeShippingItemHolder.getContentView();
					view.setTag(freeShippingItemHolder);
				}else {
					view = convertView;
					freeShippingItemHolder = (FreeShippingItemHolder) view.getTag();
				}
				freeShippingItemHolder.bindData(getItem(position), position, goodsOptions);
				break;
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.item_seller_layout:
				// The tag is the seller uid that SellerHeaderHolder.bindData put on this layout.
				AppDialog.openUserHome(view.getContext(), view.getTag().toString());
				break;
		}
	}

	@Override
	public boolean onToggleClick(ToggleButton toggleButton) {
		// The result is returned to the toggle button. When the shared donation data is missing or
		// not finished, a prompt to fill it in is shown.
		boolean flag = ServiceUtil.hasCommonData(context) &&
				ServiceUtil.getCommonData(context).finish_extend;
		if(!flag) {
			AppDialog.showConfirmDialog(null, activity, 0,
					"您尚未填写爱心捐资料，是否立即去填写？");
		}
		return flag;
	}

	@Override
	public void onToggleChanged(ToggleButton toggleButton, boolean isOn) {
		// The tag is the row position set in FreeShippingItemHolder.bindData.
		GoodsBuyBean item = getItem(Integer.parseInt(toggleButton.getTag().toString()));
		item.isSelected = isOn;
		notifyDataSetChanged();
		activity.refreshScore();
	}
}
