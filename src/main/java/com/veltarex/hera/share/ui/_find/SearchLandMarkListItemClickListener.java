/*
 * Click handler for the focus control of one landmark row on the search screen, bound to its
 * holder and data.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

class SearchLandMarkListItemClickListener implements View.OnClickListener {
    final SearchLandMarkListAdapter$ViewHolder holder;
    final FindLandMarkListBean.Data data;

    SearchLandMarkListItemClickListener(SearchLandMarkListAdapter$ViewHolder holder,
            FindLandMarkListBean.Data data) {
        this.holder=holder;
        this.data=data;
    }

    @Override
    public void onClick(View v) {
        // isFoucs picks unfocusLandMark when it is set and focusLandMark otherwise; the activity's
        // isDataChanged flag is set in both cases.
        if (data.isFoucs) {
            holder.unfocusLandMark(data);
        } else {
            holder.focusLandMark(data);
        }
        holder.adapter.activity.isDataChanged = true;
    }
}
