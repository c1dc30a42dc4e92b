/*
 * List adapter for the score history. It creates a ScoreItemHolder for each new row and reuses it
 * from the view's tag when a row is recycled, then binds the item with shared image options plus
 * its position and the total count for divider handling.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._my.ScoreListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

class ScoreListAdapter extends ListBaseAdapter<ScoreListBean.DataBean> {

    private DisplayImageOptions imageOptions;

    public ScoreListAdapter(Context context) {
        super(context);
        this.imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreItemHolder holder;
        if (convertView == null) {
            holder = new ScoreItemHolder(this, context);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemHolder) convertView.getTag();
        }
        holder.bind(getItem(position), imageOptions, position, getCount());
        return convertView;
    }
}
