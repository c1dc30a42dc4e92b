/*
 * Opens the goods detail screen for a tapped friend goods row that has a server goods id.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouGoodsListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;

class XieYouGoodsClickListener implements AdapterView.OnItemClickListener {
    final FindXieYouActivity activity;

    XieYouGoodsClickListener(FindXieYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header views are part of the click position, so their count is removed. With
        // two headers, position 5 maps to adapter item 3.
        final FindXieYouGoodsListBean.DataBean item = activity.goodsAdapter
                .getItem(position - activity.goodsListView.getHeaderViewsCount());
        // Rows with a null goods id come from local files and have no detail page to open.
        if (item.goodsid != null)
            AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailActivity.GoodsDetailType.SCAN, item.goodsid);
    }
}
