/*
 * Binds a selectable seller header in the basket: a check box tagged with the row position, and a
 * seller layout tagged with the seller uid. The constructor attaches one listener to both views,
 * so that listener can tell them apart by view id and tag. The avatar is reloaded only when
 * bindIfChanged returns true for its URL.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr.bean.BasketBean;
import g.api.tools.adapter.LayoutHolder;

class SellerInfoHolder extends LayoutHolder {
	/**
	 * Field initializers run after super(context) returns, so this lookup follows the base
	 * constructor.
	 */
	private ImageView checkBox = (ImageView) findView(R.id.item_checkbox);
	private LinearLayout sellerLayout;
	private TextView sellerName;
	private ImageView sellerAvatar;

	public SellerInfoHolder(Context context, View.OnClickListener itemCheckListener) {
		super(context);

		checkBox.setVisibility(View.VISIBLE);
		sellerLayout = (LinearLayout) findView(R.id.item_seller_layout);
		sellerName = (TextView) findView(R.id.item_seller_name);
		sellerAvatar = (ImageView) findView(R.id.item_seller_image);

		checkBox.setOnClickListener(itemCheckListener);
		sellerLayout.setOnClickListener(itemCheckListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_item_shopping_car_seller;
	}

	public void bindData(BasketBean basketItem, int pos, DisplayImageOptions options) {
		// The position tag is reset on every bind, because recycled check boxes would otherwise
		// report an old row.
		checkBox.setTag(pos);
		checkBox.setSelected(basketItem.isSelected);

		sellerName.setText(basketItem.from_uname);
		sellerLayout.setTag(basketItem.from_uid);
		if(bindIfChanged(basketItem.from_uheader, sellerAvatar)) {
			ImageLoader.getInstance().displayImage(basketItem.from_uheader, sellerAvatar, options);
		}
	}
}
