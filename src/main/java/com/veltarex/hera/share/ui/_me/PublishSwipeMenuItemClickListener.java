/*
 * Maps a swipe menu tap on a publish-list row to its action. The row's bean decides whether it is
 * a draft or goods, and the tapped index is normalised so that delete, publish/off-shelf and edit
 * are cases 0, 1 and 2. Deletes and off-shelf requests go through a confirm dialog whose request
 * code encodes the index, a goods flag and the row position. Publishing and editing on tab 0 act
 * at once.
 */
package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.dr._my.GoodsPublishListBean;
import com.veltarex.hera.share.common.AppDialog;

import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class PublishSwipeMenuItemClickListener implements OnMenuItemClickListener {

    final MePublishFragment fragment;

    PublishSwipeMenuItemClickListener(MePublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        MePublishFragment fragment = this.fragment;
        GoodsPublishListBean.DataBean bean = fragment.adapter.getItem(position);
        // A draft's menu has no publish/off-shelf item, so its edit item sits at index 1.
        switch (bean.goodsid == null && index == 1 ? 2 : index) {
            case 0:
                if (bean.goodsid == null) {
                    // The request code is 1000000 * index + position, plus 100000 for goods:
                    // deleting goods at row 3 gives 100003, and deleting a draft at row 3 gives 3.
                    AppDialog.showConfirmDialog(fragment, null, 0 + 1000000 * index + 0 + position, "是否要删除草稿？");
                } else {
                    AppDialog.showConfirmDialog(fragment, null, 0 + 1000000 * index + 100000 + position, "是否要删除宝贝？");
                }
                break;
            case 1:
                if (0 == fragment.tabType) {
                    fragment.putGoodsOnSale(menu.getContext(), bean);
                } else {
                    // For example, taking goods at row 3 off shelf uses request code 1000003.
                    AppDialog.showConfirmDialog(fragment, null, 0 + 1000000 * index + position, "是否确定下架？");
                }
                break;
            case 2:
                if (0 == fragment.tabType) {
                    if (bean.goodsid == null) {
                        fragment.editLocalDraft(menu.getContext(), position);
                    } else {
                        MePublishFragment.openUpdateGoods(fragment.getActivity(), bean.goodsid, false);
                    }
                } else {
                    AppDialog.showConfirmDialog(fragment, null, 0 + 1000000 * index + position, "修改宝贝之前，需要先下架，确定下架吗？");
                }
                break;
        }
        return false;
    }
}
