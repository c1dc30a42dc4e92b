/*
 * Opens the goods detail screen when a landmark goods row is tapped. Rows without a goods id do
 * nothing.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindLandMarkGoodsListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;

class LandMarkGoodsClickListener implements AdapterView.OnItemClickListener {
    final FindLandMarkActivity activity;

    LandMarkGoodsClickListener(FindLandMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to get the adapter index.
        // With one header, a tap at position 3 reads adapter item 2.
        final FindLandMarkGoodsListBean.DataBean item = activity.goodsAdapter
                .getItem(position - activity.goodsListView.getHeaderViewsCount());
        // Rows with a null goods id are the ones the view holder shows from a local file path, so
        // there is no server item to open.
        if (item.goodsid != null)
            AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailActivity.GoodsDetailType.SCAN, item.goodsid);
    }
}
