/*
 * Click handler for a row's follow control on the interest circle list, bound to one holder and
 * one data item when it is created.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import com.veltarex.hera.share.dr._find.InterestListBean;

class MyInterestCircleFollowListener implements View.OnClickListener {
    final MyInterestCircleAdapter$ViewHolder holder;
    final InterestListBean.Data data;

    MyInterestCircleFollowListener(MyInterestCircleAdapter$ViewHolder holder, InterestListBean.Data data) {
        this.holder=holder;
        this.data=data;
    }

    @Override
    public void onClick(View v) {
        holder.toggleFocus(data);
        // Marks the activity's data as changed after the toggle, whichever focus state results.
        holder.adapter.activity.isDataChanged=true;
    }
}
