/*
 * Applies the landmark-list response to FindLandMarkActivity by writing its fields directly. A
 * non-empty list rebuilds the tabs and count text, fills the grid and requests goods for the first
 * landmark, leaving refreshComplete and dismissLoading to the goods callback. An empty list hides
 * the tabs, clears the goods and shows the empty state with an add-landmark button.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindLandMarkListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

class LandMarkListCallBack extends GsonCallBack<FindLandMarkListBean> {
    final FindLandMarkActivity activity;
    private boolean isLoadMore;

    public LandMarkListCallBack(FindLandMarkActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onDoSuccess(FindLandMarkListBean result) {
        // Stored before the emptiness check, so an empty response also replaces the earlier bean.
        activity.landMarkListBean = result;
        if (result.result != null
            && result.result.data != null && result.result.data.size() != 0) {

            activity.landMarkTabContainer.setVisibility(View.VISIBLE);

            activity.totalCount = result.result.total;
            // Old tabs are removed so a refresh does not append a second set.
            if (activity.landMarkTabLayout.getChildCount() > 0)
                activity.landMarkTabLayout.removeAllTabs();
            // 粗略估算所有标签的总宽度，超出屏幕宽度时显示展开按钮
            int tabTextTotalWidth = 0;
            for (int i = 0; i < result.result.data.size(); i++) {
                TabLayout.Tab tab = activity.landMarkTabLayout.newTab();
                tab.setText(result.result.data.get(i).name);
                // Rough width per tab: the text width measured with a default Paint, times 3, plus
                // 72. For example, text measuring 40 adds 40*3+72 = 192.
                tabTextTotalWidth += (int)(new Paint().measureText(tab.getText().toString())) * 3+72;
                activity.landMarkTabLayout.addTab(tab);
            }
            if (tabTextTotalWidth > activity.screenWidth)
                activity.tabScrollContainer.setVisibility(View.VISIBLE);
            else
                activity.tabScrollContainer.setVisibility(View.GONE);
            activity.landMarkCountText.setText("共关注"+activity.totalCount+"各地标");
            activity.landMarkGrid.setDatas(activity.landMarkListBean.result.data);
            // pageIndex is 1 on both shown paths into loadLandMarkList, so this loads the first
            // page.
            activity.loadLandMarkGoods(result.result.data.get(0));
        } else {
            activity.landMarkTabLayout.removeAllTabs();
            activity.landMarkTabContainer.setVisibility(View.GONE);
            activity.goodsAdapter.setItems(null);
            activity.goodsAdapter.notifyDataSetChanged();
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            activity.refreshLayout.setUseNoDataExButton(true, activity.getString(R.string.to_add_landmark));
            activity.refreshLayout.getNoDataExButton().setOnClickListener(new LandMarkSearchClickListener(this));
            activity.refreshLayout.refreshComplete();
            dismissLoading();
        }
    }

    @Override
    public void onFailure(String reason) {
        // The activity's only construction passes false, so its failures take the refresh-error
        // path.
        if (isLoadMore) {
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }
}
