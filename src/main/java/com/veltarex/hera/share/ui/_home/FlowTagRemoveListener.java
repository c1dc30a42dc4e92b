/*
 * Removes one filter tag's value from the flow view when the tag is clicked, then pushes the
 * change to the filter view, rebuilds the tags and notifies the data listener. The type picks the
 * field: 0 to 3, 9 and 10 null a single value, while 4 to 8 remove the entry at position from a
 * list. The filter view is updated only for types 4 to 10; for types 0 to 3 only the flow view's
 * own data changes.
 */
package com.veltarex.hera.share.ui._home;

import android.view.View;

class FlowTagRemoveListener implements View.OnClickListener {

    final SearchGoodsFlowView flowView;
    /**
     * Selects which filter field the tag belongs to. Values outside 0 to 10 make the click do
     * nothing at all.
     */
    final int type;
    /**
     * Index into the matching list for types 4 to 8. Other types ignore it.
     */
    final int position;

    FlowTagRemoveListener(SearchGoodsFlowView flowView, int type, int position) {
        this.flowView = flowView;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                flowView.userData = null;
                break;
            case 1:
                flowView.sortData = null;
                break;
            case 2:
                flowView.regionData = null;
                break;
            case 3:
                flowView.typeData = null;
                break;
            case 4:
                // A null list or an out-of-range position leaves the data unchanged.
                if (flowView.loveDatas != null && flowView.loveDatas.size() > position) {
                    flowView.loveDatas.remove(position);
                }
                break;
            case 5:
                if (flowView.overDatas != null && flowView.overDatas.size() > position) {
                    flowView.overDatas.remove(position);
                }
                break;
            case 6:
                if (flowView.usagesDatas != null && flowView.usagesDatas.size() > position) {
                    flowView.usagesDatas.remove(position);
                }
                break;
            case 7:
                if (flowView.interestDatas != null && flowView.interestDatas.size() > position) {
                    flowView.interestDatas.remove(position);
                }
                break;
            case 8:
                if (flowView.newlevelDatas != null && flowView.newlevelDatas.size() > position) {
                    flowView.newlevelDatas.remove(position);
                }
                break;
            case 9:
                flowView.priceMinData = null;
                break;
            case 10:
                flowView.priceMaxData = null;
                break;
            // An unknown type returns here, before any refresh, hiding or listener call.
            default:
                return;
        }

        if (flowView.filterView != null) {
            switch (type) {
                case 4:
                    flowView.filterView.setLoveDatas(flowView.loveDatas);
                    break;
                case 5:
                    flowView.filterView.setOverDatas(flowView.overDatas);
                    break;
                case 6:
                    flowView.filterView.setUsagesDatas(flowView.usagesDatas);
                    break;
                case 7:
                    flowView.filterView.setInterestDatas(flowView.interestDatas);
                    break;
                case 8:
                    flowView.filterView.setNewlevelDatas(flowView.newlevelDatas);
                    break;
                case 9:
                    flowView.filterView.setPriceMinData(flowView.priceMinData);
                    break;
                case 10:
                    flowView.filterView.setPriceMaxData(flowView.priceMaxData);
                    break;
            }
        }

        // The tags are built again from the data, without the removed one, so each list tag's
        // position follows its entry.
        flowView.refreshTags();

        // Once the last tag is gone the whole container is hidden. Nothing in this listener shows
        // it again.
        if (flowView.flowLayout.getChildCount() == 0) {
            flowView.flowContainer.setVisibility(View.GONE);
        }

        // The listener receives the flow view rather than the clicked tag. It runs after the tags
        // are rebuilt, so it sees the new state.
        if (flowView.dataChangeListener != null) {
            flowView.dataChangeListener.onClick(flowView);
        }
    }
}
