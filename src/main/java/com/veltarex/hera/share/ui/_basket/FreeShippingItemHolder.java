/*
 * Binds one goods row of the purchase list: photo, name, price, publish date and region, plus a
 * donation toggle for free items. The constructor wires the toggle to the listeners passed in,
 * which GoodsBuyAdapter supplies as itself. bindData tags the toggle with the row position, so the
 * adapter can find the item when the toggle changes. It then syncs the toggle and its tip text
 * with the item's isSelected flag.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.service.ui.views.BaseViewItemTime;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.views.buttonview.OnToggleChangeListener;
import g.api.views.buttonview.OnToggleClickListener;

class FreeShippingItemHolder extends LayoutHolder {
	/**
	 * Tip shown while the toggle is off.
	 */
	private final String freeTitle = "开启“我希望得到爱心捐”发布者可能为您支付运费哦";
	/**
	 * Tip shown while the toggle is on.
	 */
	private final String freeTip = "发布者将会看到您的爱心捐资料，可能为您支付运费";
	private ImageView goodsImage;
	private TextView goodsName;
	private TextView priceText;
	private BaseViewItemTime publishTimeView;
	private TextView locationText;
	private RelativeLayout freeLayout;
	private MyToggleView freeToggle;
	private TextView infoText;

	public FreeShippingItemHolder(Context context, View.OnClickListener sellerListener,
								  OnToggleChangeListener toggleChangedListener,
								  OnToggleClickListener toggleClickListener) {
		super(context);
		
		goodsImage = (ImageView) findView(R.id.item_image);
		goodsName = (TextView) findView(R.id.item_name);
		goodsName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_text_size_medium));
		priceText = (TextView) findView(R.id.item_price);
		publishTimeView = (BaseViewItemTime) findView(R.id.item_time);
		locationText = (TextView) findView(R.id.item_location);
		publishTimeView.setImageVisible(false);
		freeLayout = (RelativeLayout) findView(R.id.free_layout);
		// In Android, setting a null listener still marks the layout clickable, so taps on it are
		// consumed and do not reach the row beneath.
		freeLayout.setOnClickListener(null);
		freeToggle = (MyToggleView) findView(R.id.free_toggle);
		freeToggle.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_text_size_medium));
		freeToggle.setTitle("我希望得到爱心捐");
		freeToggle.setHintVisible(false);
		infoText = (TextView) findView(R.id.item_info);
		freeToggle.getToggleButton().setOnToggleChanged(toggleChangedListener);
		freeToggle.getToggleButton().setOnToggleClick(toggleClickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_item_shopping_car_goods;
	}

	public void bindData(GoodsBuyBean item, int pos, DisplayImageOptions options) {
		OrderPreviewBean.ItemBean data = item.data;

		// GoodsBuyAdapter.onToggleChanged parses this tag back to an int to find the item.
		freeToggle.getToggleButton().setTag(pos);

		// Goods details are reset only when the goods id changed, but the toggle below is synced
		// on every bind, because recycled views carry the previous row's toggle state.
		if(bindIfChanged(item.data.goodsid, goodsImage)) {
			ImageLoader.getInstance().displayImage(data.photo, goodsImage, options);
			AppDialog.setGoodsName(goodsName, data.goodsname, data.newlevel, data.isfree);
			priceText.setText(data.price+"蟹仔");
			String time = GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd");
			publishTimeView.setText(time);
			locationText.setText(AppDialog.formatRegion(data.local_region, true, true, true));
		}

		if(data.isfree) {
			freeLayout.setVisibility(View.VISIBLE);
			if (item.isSelected) {
				// The toggle is switched only when it differs from item.isSelected, so the bound
				// state always matches the model.
				if(!freeToggle.getToggleButton().isToggleOn()){
					freeToggle.getToggleButton().setToggleOn();
				}
				freeToggle.setTip(freeTip);
			} else {
				if (freeToggle.getToggleButton().isToggleOn()) {
					freeToggle.getToggleButton().setToggleOff();
				}
				freeToggle.setTip(freeTitle);
			}
		}else {
			// For non-free goods, the toggle is hidden and its state is left as it was.
			freeLayout.setVisibility(View.GONE);
		}
	}
}
