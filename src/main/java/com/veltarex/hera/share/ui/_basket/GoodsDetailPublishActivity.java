/*
 * Detail screen for goods the logged-in user published, built on GoodsDetailActivity. It loads the
 * publisher-side detail through PublishDetailCallback, records the current user as publisher, and
 * fills the popup menu with the delete, edit and share entries the detail allows. A confirmed
 * dialog either deletes the goods or takes them off sale. A successful return from the editor
 * refreshes the page.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Intent;
import android.os.Bundle;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.GoodsPublishDetailBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._me.MePublishFragment;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.gevent.GEvent;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPublishActivity extends GoodsDetailActivity {
    GoodsPublishDetailBean.ResultBean publishDetail;

    @Override
    protected int getListType() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks from the share popup go to PublishMenuItemClickListener.
        sharePopup.setOnItemClickListener(new PublishMenuItemClickListener(this));
    }

    @Override
    protected void loadDetail() {
        // Replaces the parent's detail request. The result arrives in onPublishDetailLoaded, or in
        // onDetailFailed on failure.
        UPMy.getInstance().goods_publishdetail(this, goodsId, new PublishDetailCallback(this, this));
    }

    protected void onPublishDetailLoaded(GoodsPublishDetailBean.ResultBean detailBean) {
        if (detailBean != null) {
            // The publisher is the logged-in user
            final LoginResultBean loginData = ServiceUtil.getLoginData(this);
            detailBean.from_uid = loginData.uid;
            detailBean.from_uname = loginData.unickname;
            detailBean.from_uheader = loginData.header;
        }
        // The parent is called and the header is shown even for a null detail. Only then does the
        // null check end the method, so no menu is built.
        super.onDetailLoaded(detailBean);
        publishDetail = detailBean;
        setHeaderVisible(true);
        if (detailBean == null) {
            return;
        }
        // Menu order is delete if can_delete, then edit if can_modify, then share always. With
        // both flags false, only share remains.
        final List<OptionItem> menuItems = new ArrayList<OptionItem>();
        if (detailBean.can_delete) {
            menuItems.add(new OptionItem(R.drawable.sign04, "删除"));
        }
        if (detailBean.can_modify) {
            menuItems.add(new OptionItem(R.drawable.sign07, "编辑"));
        }
        menuItems.add(new OptionItem(R.drawable.sign11, "分享"));
        sharePopup.setOptions(menuItems);
    }

    @Override
    public void onDialogPositive(final int resId) {
        super.onDialogPositive(resId);
        switch (resId) {
            // Confirmed dialog 9527 asks the server to delete the goods; DeleteGoodsCallback
            // closes this screen on success.
            case 9527:
                UPMy.getInstance().goods_delete(this, goodsId, new DeleteGoodsCallback(this, this));
                break;
            case 9528:
                new PublishSuccessSubscriber(this, GoodsDetailPublishActivity.class.getName());
                // Confirmed dialog 9528 takes the goods off sale, tagging the event with this
                // class's name.
                MePublishFragment.takeGoodsOffSale(this, getSupportFragmentManager(), goodsId, new GEvent(GoodsDetailPublishActivity.class.getName()));
                break;
            default:
                break;
        }
    }

    final void openEditor(final boolean b) {
        // onActivityResult answers request code 2101 with a pull-to-refresh reload.
        MePublishFragment.startUpdateGoods(this, 2101, goodsId, b);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled editor leaves the page as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2101:
                    this.refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
