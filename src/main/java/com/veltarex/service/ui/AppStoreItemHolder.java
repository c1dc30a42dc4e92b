/*
 * Inflates one store row and fills its image and title from an AppStoreItem.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import g.api.tools.adapter.LayoutHolder;

class AppStoreItemHolder extends LayoutHolder {

	private ImageView icon;
	private TextView title;

	public AppStoreItemHolder(Context context) {
		super(context);
        // Views are looked up once here, so bind only sets values and can run again on a recycled
        // row.
        this.icon = (ImageView) findView(R.id.image);
        this.title = (TextView) findView(R.id.title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.appstoreitem;
	}

	/**
	 * Overwrites both views, so nothing from the row's previous item remains.
	 */
	public void bind(AppStoreItem inEntity) {
		icon.setImageDrawable(inEntity.icon);
		title.setText(inEntity.title);
	}
}
