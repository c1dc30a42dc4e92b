/*
 * Shows express companies in a sectioned list, recycling one ExpressItemHolder per row and passing
 * it the shared image options and whether the row starts a section. The click listener given to
 * the constructor goes to every holder. The enabled flag decides for all rows at once whether the
 * list treats them as clickable.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.veltarex.service.R;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.views.listviewsidebar.SectionListAdapter;

class ExpressAdapter extends SectionListAdapter<ExpressDataBean> {

    private DisplayImageOptions options;
    private View.OnClickListener listener;
    private boolean enabled;

    public ExpressAdapter(Context context, View.OnClickListener listener, boolean enabled) {
        super(context);
        this.listener = listener;
        this.enabled = enabled;
        // Built once per adapter, so every row loads its logo with the same default drawable and a
        // 500 ms fade-in.
        options = ServiceUtil.buildDisplayOptions(R.drawable.icon_express_default, new FadeInBitmapDisplayer(500), false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressItemHolder holder;
        if (convertView == null) {
            holder = new ExpressItemHolder(this, this.context, listener);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (ExpressItemHolder) convertView.getTag();
        }
        holder.bind(getItem(position), options, isFirstInSection(position), position, getCount());
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return this.enabled;
    }

}
