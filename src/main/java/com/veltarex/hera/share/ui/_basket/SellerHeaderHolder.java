/*
 * Binds an order's seller header row in the purchase list: name and avatar, with the layout tagged
 * by seller uid. The listener passed in, GoodsBuyAdapter.onClick, reads that tag to open the
 * seller's home page.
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
import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import g.api.tools.adapter.LayoutHolder;

class SellerHeaderHolder extends LayoutHolder {
	private LinearLayout sellerLayout;
	private TextView sellerName;
	private ImageView sellerAvatar;

	public SellerHeaderHolder(Context context, View.OnClickListener itemCheckListener) {
		super(context);

		sellerLayout = (LinearLayout) findView(R.id.item_seller_layout);
		sellerName = (TextView) findView(R.id.item_seller_name);
		sellerAvatar = (ImageView) findView(R.id.item_seller_image);
		// The same listener serves every row, so the uid tag set in bindData identifies the
		// seller.
		sellerLayout.setOnClickListener(itemCheckListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_item_shopping_car_seller;
	}

	public void bindData(GoodsBuyBean basketItem, int pos, DisplayImageOptions options) {
		sellerName.setText(basketItem.from_uname);
		sellerLayout.setTag(basketItem.from_uid);
		// The avatar is reloaded only when bindIfChanged returns true for the avatar URL, which
		// avoids reloading the image on every scroll of a recycled row.
		if(bindIfChanged(basketItem.from_uheader, sellerAvatar)) {
			ImageLoader.getInstance().displayImage(basketItem.from_uheader, sellerAvatar, options);
		}
	}
}
