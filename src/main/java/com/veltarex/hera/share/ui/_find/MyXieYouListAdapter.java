/*
 * Supplies the rows of MyXieYouActivity's list. It creates a MyXieYouListAdapter$ViewHolder for
 * each new row view, gets it back through the view's tag when the list reuses a view, and binds
 * the item at the position to it.
 */
package com.veltarex.hera.share.ui._find;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;

import g.api.tools.adapter.ListBaseAdapter;

public class MyXieYouListAdapter extends
    ListBaseAdapter<FindXieYouListBean.Data> {
  private DisplayImageOptions imageOptions;
  MyXieYouActivity activity;

  public MyXieYouListAdapter(MyXieYouActivity c) {
    super(c);
    this.activity = c;
    imageOptions = AppDialog.getImageOptions();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MyXieYouListAdapter$ViewHolder holder = null;
    if (convertView == null) {
      holder = new MyXieYouListAdapter$ViewHolder(this, context);
      convertView = holder.getContentView();
      convertView.setTag(holder);
    } else {
      holder = (MyXieYouListAdapter$ViewHolder) convertView.getTag();
    }
    holder.bind(getItem(position), imageOptions, position, getCount());
    return convertView;
  }

  @Override
  public int getItemViewType(int position) {
    // Rows are typed by focus state: 2 for a focused item and 1 otherwise.
    return getItem(position).isFoucs == true ? 2 : 1;
  }

}
