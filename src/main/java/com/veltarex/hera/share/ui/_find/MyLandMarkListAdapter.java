/*
 * Adapts the followed-landmark rows for the list. Each row's holder is reused through the view
 * tag, so a recycled view is rebound instead of rebuilt. Every row is drawn by the same holder
 * type, and the reported view type depends only on the row's followed flag.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

public class MyLandMarkListAdapter extends ListBaseAdapter<FindLandMarkListBean.Data> {

    private DisplayImageOptions imageOptions;
    MyLandMarkActivity activity;

    public MyLandMarkListAdapter(MyLandMarkActivity activity) {
        super(activity);
        this.activity = activity;
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLandMarkListAdapter$ViewHolder holder;

        // A fresh view gets a new holder stored in its tag; a recycled view returns its holder
        // from the tag.
        if (convertView == null) {
            holder = new MyLandMarkListAdapter$ViewHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (MyLandMarkListAdapter$ViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position), imageOptions,position,getCount());

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        boolean isFoucs = getItem(position).isFoucs;
        // Followed rows report type 2, and all other rows report type 1.
        return isFoucs ? 2 : 1;
    }
}
