package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

/**
 * Adapter for search results. It keeps the activity so that row holders can send follow requests
 * with it as context.
 */
public class SearchLandMarkListAdapter extends ListBaseAdapter<FindLandMarkListBean.Data> {

    private DisplayImageOptions imageOptions;
    SearchLandMarkActivity activity;

    public SearchLandMarkListAdapter(SearchLandMarkActivity context) {
        super(context);
        this.activity = context;
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchLandMarkListAdapter$ViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new views inflate a row.
        if (convertView == null) {
            holder = new SearchLandMarkListAdapter$ViewHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (SearchLandMarkListAdapter$ViewHolder) convertView.getTag();
        }

        holder.bindData(getItem(position), imageOptions, position, getCount());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Focused rows report view type 2, and all other rows report 1.
        return getItem(position).isFoucs ? 2 : 1;
    }

}
