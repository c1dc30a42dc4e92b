/*
 * Turns a list of goods beans into list rows, keeping one ScanGoodsItemView holder per row in the
 * row's tag and rebinding it on every call with the current item and the adapter's select and edit
 * flags.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean.DataBean;

import g.api.tools.adapter.ListBaseAdapter;

public class GoodsListAdapter extends ListBaseAdapter<DataBean> {

    private boolean selectMode = false;
    private boolean editMode = false;
    /**
     * -1 means no row is selected. The value is passed to a holder only when that holder is first
     * created, so recycled rows keep the value they were built with.
     */
    private int selectedPosition = -1;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private DisplayImageOptions imageOptions;

    public GoodsListAdapter(Context context) {
        super(context);
        imageOptions = AppDialog.getImageOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanGoodsItemView holder;
        if (convertView == null) {
            holder = new ScanGoodsItemView(this, context, selectedPosition);
            convertView = holder.getContentView();
            convertView.setTag(holder);
        } else {
            holder = (ScanGoodsItemView) convertView.getTag();
        }
        // Both fresh and recycled rows are rebound here with the item, its position, the total
        // count and the current modes, so a mode change shows up on the next getView call.
        holder.bind(getItem(position), imageOptions, position, getCount(), selectMode, editMode);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the two flags to four codes: neither flag gives 1, cart only gives 3, fav only
        // gives 2, and both give 4.
        DataBean k = getItem(position);

        if (k.is_fav) {
            return k.is_cart ? 4 : 2;
        } else {
            return k.is_cart ? 3 : 1;
        }
    }
}
