/*
 * Supplies one list row per AppStoreItem using the view holder pattern, so a new
 * AppStoreItemHolder is built only when no recycled view is offered.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import g.api.tools.adapter.ListBaseAdapter;

class AppStoreAdapter extends ListBaseAdapter<AppStoreItem> {
    public AppStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppStoreItemHolder mHolder;
        if (convertView == null) {
            mHolder = new AppStoreItemHolder(context);
            convertView = mHolder.getContentView();
            // The holder is stored as the view's tag so that a recycled row gets its views back
            // without searching the layout again.
            convertView.setTag(mHolder);
        } else {
        	mHolder = (AppStoreItemHolder) convertView.getTag();
        }
        AppStoreItem item = getItem(position);
        mHolder.bind(item);

        return convertView;
    }
}
