/*
 * Applies the circle list to FindInterestCircleActivity. An empty result removes the tabs, hides
 * the tab bar, clears the goods and shows an empty state with a button to the user's circles. A
 * non-empty result rebuilds one tab per circle and fills the header grid with the first circle
 * selected. It then loads that circle's goods, whose callback ends the refresh and dismisses the
 * loading dialog. The activity's total is overwritten here and again by the goods callback.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindSharingCircleListBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

class FindInterestCircleSharingCircleCallBack extends GsonCallBack<FindSharingCircleListBean> {

    final FindInterestCircleActivity activity;

    private boolean isLoadMore;

    public FindInterestCircleSharingCircleCallBack(FindInterestCircleActivity activity, Context context, boolean isLoadMore) {
        super(context);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onDoSuccess(FindSharingCircleListBean resultT) {
        // Stored even when empty; the grid is filled from this stored bean below.
        activity.circleListBean = resultT;
        if (resultT.result == null || resultT.result.data == null
                || resultT.result.data.size() == 0) {
            activity.tabLayout.removeAllTabs();
            activity.tabContainer.setVisibility(View.GONE);
            activity.adapter.setItems(null);
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
            activity.refreshLayout.setUseNoDataExButton(true, activity.getString(R.string.share_find_interest_circle_my_circle));
            // The button's listener gets this callback.
            activity.refreshLayout.getNoDataExButton().setOnClickListener(new FindInterestCircleMyCircleClickListener(this));
            activity.refreshLayout.refreshComplete();
            dismissLoading();
        } else {
            activity.tabContainer.setVisibility(View.VISIBLE);
            // The circle count, shown in countText; the goods callback later replaces it with the
            // goods total.
            activity.total = resultT.result.total;

            if (activity.tabLayout.getChildCount() > 0) {
                activity.tabLayout.removeAllTabs();
            }
            // estimated width of all tabs, used to decide whether the expand arrow is needed
            int totalWidth = 0;
            // Bounded by both the server total and the rows received, so a total larger than the
            // data cannot index past the list.
            for(int i = 0; i < activity.total && i < resultT.result.data.size(); ++i) {
                TabLayout.Tab tab = activity.tabLayout.newTab();
                tab.setText(resultT.result.data.get(i).interestname);
                // Estimated tab width: the measured text width, cast to int, times 3, plus 72.
                // Example: text measuring 24 px adds 24 * 3 + 72 = 144.
                totalWidth += (int) new Paint().measureText(tab.getText().toString())*3 + 72;
                activity.tabLayout.addTab(tab);
            }
            // The expand toggle appears only when the estimated tabs are wider than the screen.
            if (totalWidth > activity.screenWidth) {
                activity.toggleLayout.setVisibility(View.VISIBLE);
            } else {
                activity.toggleLayout.setVisibility(View.GONE);
            }
            // Position 0 is selected to match the goods loaded below for the first circle.
            activity.gridView.setSelectedPos(0);
            activity.countText.setText("共关注" + activity.total + "个兴趣");
            activity.gridView.setDatas(activity.circleListBean.result.data);
            // Uses the activity's current page, which is 1 after a refresh, so the goods callback
            // replaces the rows.
            activity.loadGoods(resultT.result.data.get(0));
        }
    }

    @Override
    public void onFailure(String reason) {
        // loadCircles always passes false, so its failures take the refresh-error branch.
        if (isLoadMore) {
            super.onFailure(reason);
            activity.loadMoreContainer.loadMoreError(0, reason);
        } else {
            AppDialog.showRefreshError(activity.refreshLayout, reason, null);
        }
    }
}
