/*
 * Handles the reply to an unfocus request sent by MyXieYouActivity.toggleFocus: it shows the
 * server's reason as a toast, marks the row at the captured position as not focused and redraws
 * the list.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Context;

import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyXieYouActivity$MyGsonCallBack_UnFocusXieYou extends
    GsonCallBack<BaseBean> {
  final MyXieYouActivity activity;
  private int position;

  public MyXieYouActivity$MyGsonCallBack_UnFocusXieYou(MyXieYouActivity activity, Context c, int position) {
    super(c);
    this.activity = activity;
    this.position = position;
  }

  @Override
  protected void onDoSuccess(BaseBean t) {
    if ("1".equals(t.status)) {
      GenericTypeUtils.showToast(activity, t.reason);
    } else if ("0".equals(t.status)) {
      GenericTypeUtils.showToast(activity, t.reason);
    }
    // The flag is cleared after any successful reply, whatever its status, and position indexes
    // activity.items as it stands when the reply arrives.
    activity.items.get(position).isFoucs = false;
    activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure(String error) {
    super.onFailure(error);
  }

}
