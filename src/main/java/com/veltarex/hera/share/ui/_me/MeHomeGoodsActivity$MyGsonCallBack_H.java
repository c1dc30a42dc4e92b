/*
 * Fills the profile header and the bottom option menu from a home-info reply. configure starts it
 * on every request that is not a load-more. It writes the activity's views directly and stores the
 * reply in homeInfo for the follow callbacks. It rebuilds menuItems in a fixed order (contact,
 * follow, map, more) and then hands them to bottomMenu.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.dr._member.HomeInfoBean;
import com.veltarex.service.dr._member.HomeInfoBean.ResultBean;
import com.veltarex.service.util.GsonCallBack;
import g.api.tools.GenericTypeUtils;

class MeHomeGoodsActivity$MyGsonCallBack_H extends GsonCallBack<HomeInfoBean> {
	final MeHomeGoodsActivity activity;

    public MeHomeGoodsActivity$MyGsonCallBack_H(MeHomeGoodsActivity activity, Context context) {
    	super(context);
		this.activity= activity;
    }

    @Override
    protected void onDoSuccess(HomeInfoBean homeInfoBean) {
        // A reply that arrives after the activity has started finishing is dropped, so the views
        // of a closing screen are not touched.
        if (activity.isFinishing()) {
            return;
        }

        if (homeInfoBean != null && homeInfoBean.result != null) {
            HomeInfoBean.ResultBean bean = homeInfoBean.result;
            activity.nicknameView.setText(bean.unickname);
            activity.nameText.setText(bean.unickname);
            String signText = "";
            // A null sign and an empty sign both fall back to a fixed placeholder text.
            if (bean.sign == null || "".equals(bean.sign)) {
                signText = "此人很懒，什么也没写。";
            } else {
                signText = bean.sign;
            }
            activity.signText.setText(signText);
            // Star i is lit when rating exceeds i. A rating of 3 lights stars 0 to 2 and leaves 3
            // and 4 off; a rating of 0 or less lights none.
            for (int i = 0; i < 5; i++) {
                activity.ratingStars[i].setSelected(bean.rating > i);
            }
            int sex;
            // "0" maps to the female icon and "1" to the male icon; any other value, null
            // included, gets the secret icon.
            if ("0".equals(bean.sex)) {
                sex = R.drawable.sex_female_selected;
            } else if ("1".equals(bean.sex)) {
                sex = R.drawable.sex_male_selected;
            } else {
                sex = R.drawable.icon_secret;
            }
            activity.sexIcon.setImageResource(sex);
            ImageLoader.getInstance()
                    .displayImage(bean.header,
                            activity.headerImage,
                            AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(context, 32)),
                            new GoodsImageLoadListener(this));

            // Rebuild the menu so repeated refreshes don't append duplicate items
            activity.menuItems.clear();

            // The contact item is always first and carries the viewed user's id, nickname and
            // header value in its extras.
            OptionItem optionItem = new OptionItem(R.drawable.menu_icon_contact, "联系TA");

            Bundle bundle = new Bundle();
            bundle.putString("uid", activity.userId);
            bundle.putString("unickname", bean.unickname);
            bundle.putString("uheader", bean.header);
            optionItem.setExtras(bundle);

            activity.menuItems.add(optionItem);

            // Stored before the follow item is built, because that item's label reads is_focus
            // from homeInfo. The follow callbacks later change is_focus on this same object.
            activity.homeInfo = homeInfoBean;
            OptionItem followItem = new OptionItem(R.drawable.menu_icon_contact, activity.homeInfo.result.is_focus ? activity.getString(R.string.me_btn_set_private) : activity.getString(R.string.me_btn_set_public));
            Bundle xieyouBean = new Bundle();
            xieyouBean.putSerializable("bean", activity.homeInfo);
            followItem.setExtras(xieyouBean);

            activity.menuItems.add(followItem);
            activity.menuItems.add(new OptionItem(R.drawable.menu_icon_map, activity.getString(R.string.me_btn_view_map)));
            activity.menuItems.add(new OptionItem(R.drawable.menu_icon_more, "更多"));
            activity.bottomMenu.setOptions(activity.menuItems);

            activity.actionButton.setOnClickListener(new GoodsSearchClickListener(this, homeInfoBean));
            activity.contactLayout.setOnClickListener(new GoodsUserClickListener(this, bean));
        }
    }
}
