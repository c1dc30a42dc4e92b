/*
 * Holds the views of one list row, fills them from a data item in bind, and sends a focus or
 * unfocus request when the row's focus area is tapped. bind installs a new
 * MyXieYouListItemClickListener for the current item on each call, so a recycled row acts on the
 * item it now shows. onFocusClick picks the request from the item's isFoucs flag and hands the
 * holder and the item to the callback that updates them.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.dr._find.UPXieYou;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.tools.ghttp.SafeJsonObject;

class MyXieYouListAdapter$ViewHolder extends LayoutHolder {

    private ImageView avatarView;

    private RelativeLayout focusContainer;
    /**
     * Package-visible so the focus callbacks can change the icon after a reply.
     */
    ImageView focusIcon;

    private TextView nameView;
    final MyXieYouListAdapter adapter;

    public MyXieYouListAdapter$ViewHolder(MyXieYouListAdapter adapter, Context c) {
      super(c);
      this.adapter=adapter;
      avatarView = (ImageView) findView(R.id.item_my_xie_you_usercard_avatar_fc);
      nameView = (TextView) findView(R.id.item_my_xie_you_usercard_name);
      focusContainer = (RelativeLayout) findView(R.id.item_my_xie_you_usercard_focus_container);
      focusIcon = (ImageView) findView(R.id.item_my_xie_you_usercard_focus_iv);
    }

    @Override
    protected int getLayoutId() {
      return R.layout.item_my_xie_you;
    }

    public void bind(FindXieYouListBean.Data d, DisplayImageOptions o, int p,
        int size) {
      if (d != null) {
        ServiceUtil.displayImage2(avatarView,
            d.to_uheader,
            GenericTypeUtils.dp2px(adapter.activity, 32.5f), false);
        nameView.setText(d.to_uname);
        focusIcon.setImageResource(d.isFoucs == true ? R.drawable.
            ic_xieyou_on : R.drawable.ic_xieyou_out);
        focusContainer.setOnClickListener(new MyXieYouListItemClickListener(
            this, d));
      }
    }


    public void onFocusClick(FindXieYouListBean.Data d) {
      SafeJsonObject jo = new SafeJsonObject();
      jo.put("to_uid", d.to_uid);
      // The flag is only read here; the callback changes it once the server replies.
      if (d.isFoucs) {
        UPXieYou.getInstance().doUnFocusXieYou(adapter.activity, jo,
            new MyXieYouListAdapter$ViewHolder$MyGsonCallBack_UnFocusXieYou(this, adapter.activity, d));
      } else {
        UPXieYou.getInstance().doFocusXieYou(adapter.activity, jo,
            new MyXieYouListAdapter$ViewHolder$MyGsonCallBack_FocusXieYou(this, adapter.activity, d));
      }
    }

  }
