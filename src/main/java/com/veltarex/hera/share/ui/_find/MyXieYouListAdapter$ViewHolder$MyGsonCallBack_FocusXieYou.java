/*
 * Handles the reply to a focus request sent from a row's focus button: it shows the server's
 * reason as a toast, marks the row's data item focused and sets the row icon to the on image,
 * without notifying the adapter.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyXieYouListAdapter$ViewHolder$MyGsonCallBack_FocusXieYou extends
      GsonCallBack<BaseBean> {

    final MyXieYouListAdapter$ViewHolder holder;
    private FindXieYouListBean.Data d;

    public MyXieYouListAdapter$ViewHolder$MyGsonCallBack_FocusXieYou(MyXieYouListAdapter$ViewHolder holder,
        Context c, FindXieYouListBean.Data d) {
      super(c);
      this.holder = holder;
      this.d = d;
    }

    @Override
    protected void onDoSuccess(BaseBean t) {
      if ("1".equals(t.status)) {
        GenericTypeUtils.showToast(holder.adapter.activity, t.reason);
      } else if ("0".equals(t.status)) {
        GenericTypeUtils.showToast(holder.adapter.activity, t.reason);
      }
      // The flag is set after any successful reply, whatever its status, so the icon choice on the
      // next line always picks the on image.
      d.isFoucs = true;
      holder.focusIcon.setImageResource(d.isFoucs == true ? R.drawable.
          ic_xieyou_on : R.drawable.ic_xieyou_out);
    }

    @Override
    public void onFailure(String error) {
      super.onFailure(error);
    }

  }
