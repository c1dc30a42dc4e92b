/*
 * Click handler for the focus control of one landmark row, bound to its holder and data.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import com.veltarex.hera.share.dr._find.FindLandMarkListBean;

class MyLandMarkListItemClickListener implements View.OnClickListener {
    final MyLandMarkListAdapter$ViewHolder holder;
    final FindLandMarkListBean.Data data;

    MyLandMarkListItemClickListener(MyLandMarkListAdapter$ViewHolder holder,
            FindLandMarkListBean.Data data) {
        this.holder=holder;
        this.data=data;
    }

    @Override
    public void onClick(View v) {
        // The current isFoucs flag picks the action, unfocus when it is set and focus otherwise;
        // the activity's dataChanged flag is set in both cases.
        if (data.isFoucs) {
            holder.unFocusLandMark(data);
        } else {
            holder.focusLandMark(data);
        }
        holder.adapter.activity. dataChanged=true;
    }
}
