/*
 * Handles the reply to an unfollow request sent by toggleFocus. It toasts the server's reason,
 * marks the cached home info as not followed, and swaps the bottom menu entry at the stored
 * position for one labelled with me_btn_set_public.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

class MeHomeGoodsActivity$MyGsonCallBack_UnFocusXieYou extends GsonCallBack<BaseBean> {
	final MeHomeGoodsActivity activity;
	
    private int position;

    public MeHomeGoodsActivity$MyGsonCallBack_UnFocusXieYou(MeHomeGoodsActivity activity, Context context, int position) {
    	super(context);
		this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
    }

    @Override
    protected void onDoSuccess(BaseBean baseBean) {
        if ("1".equals(baseBean.status)) {
            GenericTypeUtils.showToast(activity, baseBean.reason);
        } else if ("0".equals(baseBean.status)) {
            GenericTypeUtils.showToast(activity, baseBean.reason);
        }
        // Cleared for any successful reply, whatever the status, so the next toggleFocus call
        // sends a follow request.
        activity.homeInfo.result.is_focus = false;
        OptionItem optionItem = new OptionItem(R.drawable.menu_icon_contact, activity.getString(R.string.me_btn_set_public));
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", activity.homeInfo);
        optionItem.setExtras(bundle);

        // position must lie within menuItems; setOptions then hands the updated list to the popup.
        activity.menuItems.set(position, optionItem);
        activity.bottomMenu.setOptions(activity.menuItems);
    }
}
