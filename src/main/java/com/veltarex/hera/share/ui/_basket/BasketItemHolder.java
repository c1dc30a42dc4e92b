/*
 * Binds one basket row: a selectable goods entry with photo, name, price, publish date, region and
 * distance, a sold-out overlay, a hint and an optional looping slide arrow. The constructor looks
 * up the views once and wires the check box to the given listener. bindData runs on each bind: it
 * always refreshes the check state, overlay, hint and arrow, and reloads the goods details only
 * when bindIfChanged returns true for the goods id.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.CartListBean;
import com.veltarex.hera.share.dr.bean.BasketBean;
import com.veltarex.service.ui.views.BaseViewItemTime;
import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.tools.cache.DataCache;

class BasketItemHolder extends LayoutHolder {
	/**
	 * Field initializers run after super(context) returns, so this lookup happens after the base
	 * constructor, the same as the lookups in the constructor body.
	 */
	private ImageView checkBox = (ImageView) findView(R.id.item_checkbox);
	private ImageView goodsImage;
	private TextView goodsName;
	private TextView priceText;
	private BaseViewItemTime publishTimeView;
	private TextView locationText;
	private TextView selectedHint;
	private TextView extraText;
	private ImageView soldOutImage;

	/**
	 * Package-private so SlideArrowAnimListener can restart the animation on this view.
	 */
	ImageView arrowImage;
	public BasketItemHolder(Context context, View.OnClickListener itemCheckListener) {
		super(context);

		checkBox.setVisibility(View.VISIBLE);
		goodsImage = (ImageView) findView(R.id.item_image);
		goodsName = (TextView) findView(R.id.item_name);
		goodsName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_text_size_medium));
		priceText = (TextView) findView(R.id.item_price);
		publishTimeView = (BaseViewItemTime) findView(R.id.item_time);
		locationText = (TextView) findView(R.id.item_location);
		publishTimeView.setImageVisible(false);
		selectedHint = (TextView) findView(R.id.free_hint);
		extraText = (TextView) findView(R.id.item_extra);
		soldOutImage = (ImageView) findView(R.id.item_sold_out);
		soldOutImage.setImageResource(R.drawable.goods_sell_out_img_red);
		arrowImage = (ImageView) findView(R.id.item_slide_arrow);
		checkBox.setOnClickListener(itemCheckListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_item_shopping_car;
	}

	public void bindData(BasketBean basketItem, DisplayImageOptions options, int pos, boolean isUnCheckPair) {
		// The position tag lets the shared check listener tell which row was tapped.
		checkBox.setTag(pos);
		checkBox.setSelected(basketItem.isSelected);

		// The image and texts are reset only when bindIfChanged returns true for this goods id, so
		// a recycled row already showing the same goods skips the image reload.
		if(bindIfChanged(basketItem.data.goodsid, goodsImage)) {
			CartListBean.DataBean data = basketItem.data;
			ImageLoader.getInstance().displayImage(data.photo, goodsImage, options);
			AppDialog.setGoodsName(goodsName, data.goodsname, data.newlevel, data.isfree);
			priceText.setText(data.price+"蟹仔");
			String time = GenericTypeUtils.formatTime(data.publishtime, null, "yyyy-MM-dd");
			publishTimeView.setText(time);
			String range = AppDialog.getDistance(data.local_lat, data.local_lng);
			// The distance is added after a bullet only when getDistance returns a non-empty
			// string; otherwise the region text stands alone.
			locationText.setText(AppDialog.formatRegion(data.local_region, true, true, true)+
					(GenericTypeUtils.isEmpty(range)? "": " • " +range));
		}
		//商品售罄要显示遮罩
		soldOutImage.setVisibility(basketItem.data.can_buy? View.GONE: View.VISIBLE);
		selectedHint.setVisibility(isUnCheckPair? View.VISIBLE: View.GONE);

		// the slide arrow is only shown on the second row when enabled in the stored config
		if(Boolean.valueOf(DataCache.get(context).getString("is_show_left_slide_arrow"))) {
			if (pos == 1) {
				arrowImage.setVisibility(View.VISIBLE);

				Animation animation = AnimationUtils.loadAnimation(
						context, R.anim.slide_arrow);
				arrowImage.startAnimation(animation);
				// The listener starts this same animation again when it ends, so the arrow keeps
				// moving while it is shown.
				animation.setAnimationListener(new SlideArrowAnimListener(this));
			} else {
				arrowImage.setVisibility(View.GONE);
			}
		}else{
			arrowImage.setVisibility(View.GONE);
		}
	}
}
