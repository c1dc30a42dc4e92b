/*
 * Feeds interest items to the list view. It reuses row holders through the view tag and hands each
 * row the shared image options.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._find.InterestListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

public class MyInterestCircleAdapter extends ListBaseAdapter<InterestListBean.Data> {

    private DisplayImageOptions imageOptions;

    MyInterestCircleActivity activity;

    public MyInterestCircleAdapter(MyInterestCircleActivity context) {
        super(context);
        this.activity = context;
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyInterestCircleAdapter$ViewHolder holder;
        // A new row creates its holder and stores it as the view's tag; a recycled row takes the
        // holder back from the tag, so one holder serves many positions.
        if (convertView == null) {
            holder = new MyInterestCircleAdapter$ViewHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (MyInterestCircleAdapter$ViewHolder) convertView.getTag();
        }
        holder.bindData(getItem(position), imageOptions, position, getCount());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Followed items report view type 2 and all others type 1.
        if (getItem(position).isFoucs) {
            return 2;
        } else {
            return 1;
        }
    }
}
