/*
 * Opens the goods detail screen in SCAN mode for a tapped goods row of FindInterestCircleActivity.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindSharingCircleGoodsListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.common.AppDialog;

class FindInterestCircleGoodsClickListener implements AdapterView.OnItemClickListener {
    final FindInterestCircleActivity activity;

    FindInterestCircleGoodsClickListener(FindInterestCircleActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position includes header views, so their number is subtracted to index the
        // adapter. With one header, position 1 maps to item 0.
        FindSharingCircleGoodsListBean.DataBean dataBase = activity.adapter.getItem(position - activity.listView.getHeaderViewsCount());
        // Rows without a goods id open nothing.
        if (dataBase.goodsid != null)
            AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailActivity.GoodsDetailType.SCAN, dataBase.goodsid);
    }
}
