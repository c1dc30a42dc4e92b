package com.veltarex.hera.share.ui._me;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.FavsListBean;
import com.veltarex.hera.share.dr._my.UPMy;

import g.api.http.GAppError;
import g.api.http.GObserver;
import g.api.tools.GenericTypeUtils;
import g.api.views.swipelistview.OnMenuItemClickListener;
import g.api.views.swipelistview.SwipeMenu;

class MeCollectMenuListener implements OnMenuItemClickListener {

    final MeCollectFragment fragment;

    MeCollectMenuListener(MeCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // The indexes follow MeCollectMenuCreator's order: 0 is delete and 1 is add to basket,
        // which exists only for can_buy rows.
        switch (index) {
            case 0:
                // Nothing is removed here. The confirm dialog receives the fragment and the row
                // position, and deletion follows from its result.
                AppDialog.showConfirmDialog(fragment, null, position, "是否确定删除？");
                break;
            case 1:
                // The item's goodsid is added to the cart. The outcome is reported only by a
                // toast; the list is not changed.
                UPMy.getInstance().cart_add(menu.getContext(),
                        ((FavsListBean.DataBean) fragment.adapter.getItem(position)).goodsid,
                        new GObserver<String>(menu.getContext()) {
                            @Override
                            public void onNext(String result) {
                                GenericTypeUtils.showToast(context, "添加成功");
                            }

                            @Override
                            public void onError(GAppError appError) {
                                GenericTypeUtils.showToast(context, "添加失败 "
                                        + appError.getErrorMsg());
                            }
                        });
                break;
            default:
                break;
        }
        return false;
    }

}
