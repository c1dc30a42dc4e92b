/*
 * Click handler for the focus control of one row in the list, bound to that row's holder and data.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;

import com.veltarex.hera.share.dr._find.FindXieYouListBean;

class MyXieYouListItemClickListener implements View.OnClickListener {
    final MyXieYouListAdapter$ViewHolder holder;
    final FindXieYouListBean.Data data;

    MyXieYouListItemClickListener(MyXieYouListAdapter$ViewHolder holder,
            FindXieYouListBean.Data data) {
        this.holder=holder;
        this.data=data;
    }

    @Override
    public void onClick(View v) {
        holder.onFocusClick(data);
        // Set after onFocusClick runs, marking the owning activity's data as changed.
        holder.adapter.activity.dataChanged = true;
    }
}
