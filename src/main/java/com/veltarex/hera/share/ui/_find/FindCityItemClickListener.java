/*
 * Opens the goods detail screen in SCAN mode for the tapped row of the city find list.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;

class FindCityItemClickListener implements AdapterView.OnItemClickListener {
    final FindCityActivity activity;

    FindCityItemClickListener(FindCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to reach the adapter
        // index; with one header, tapped position 1 reads adapter item 0.
        ListBean.DataBean data = ((ListBean.DataBean) activity.adapter
                .getItem(position - activity.listView.getHeaderViewsCount()));
        // Rows without a goods id do nothing when tapped.
        if (data.goodsid != null) {
            AppDialog.openGoodsDetail(parent.getContext(),
                    GoodsDetailActivity.GoodsDetailType.SCAN,
                    data.goodsid);
        }
    }
}
