/*
 * Adapts a list of FindActivityListBean.Data items for a list view. Each row's
 * FindActivityItemView holder is kept in the row view's tag, and on every bind it receives the
 * shared image options, the row position and the item count.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.dr._find.FindActivityListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.tools.adapter.ListBaseAdapter;

public class FindActivityListAdapter extends ListBaseAdapter<FindActivityListBean.Data> {

    private DisplayImageOptions imageOptions;

    public FindActivityListAdapter(Context context) {
        super(context);
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindActivityItemView viewHolder;
        if (convertView == null) {
            viewHolder = new FindActivityItemView(this, context);
            convertView = viewHolder.getContentView();
            // The holder is stored in the tag here so that the else branch can read it back when
            // this row view is recycled. That only works because every row this adapter returns
            // was created on this path.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FindActivityItemView) convertView.getTag();
        }

        viewHolder.bind(getItem(position), imageOptions, position, getCount());
        return convertView;
    }
}
