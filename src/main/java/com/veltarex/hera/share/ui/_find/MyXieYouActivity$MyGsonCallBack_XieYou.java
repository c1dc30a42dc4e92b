package com.veltarex.hera.share.ui._find;

import android.content.Context;

import java.util.ArrayList;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.util.GsonCallBack;

import g.api.tools.GenericTypeUtils;

class MyXieYouActivity$MyGsonCallBack_XieYou extends GsonCallBack<FindXieYouListBean> {

  final MyXieYouActivity activity;
  private boolean isLoadMore;
  // The page this request asked for. A request held for login fails first and may then be resent,
  // so the page is set from it rather than stepped.
  private final int requestedPage;

  public MyXieYouActivity$MyGsonCallBack_XieYou(MyXieYouActivity activity, Context c, boolean b) {
    super(c);
    this.activity = activity;
    this.isLoadMore = b;
    this.requestedPage = activity.page;
  }

  @Override
  protected void onDoSuccess(FindXieYouListBean t) {
    activity.page = requestedPage;

    // With no result the total falls back to 0.
    activity.total = t.result == null ? 0 : t.result.total;
    // A missing or empty page clears the whole list, except during load more.
    if (t.result == null || t.result.data == null || t.result.data.size() == 0) {
      // no data
      if (!isLoadMore) {
        activity.adapter.setItems(null);
        activity.libraryRefreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
      }
    } else {
      // items is replaced for page 1 and extended otherwise, so positions used by toggleFocus
      // match the rows in the adapter.
      if (activity.items == null || activity.adapter.getCount() == 0 || activity.page == 1) {
        activity.items = t.result.data;
      } else {
        activity.items = new ArrayList<>(activity.items);
        activity.items.addAll(t.result.data);
      }
      for (int i = 0; i < t.result.data.size(); i++) {
        // Every received row starts out focused.
        t.result.data.get(i).isFoucs=true;
      }
      // Rows are replaced for page 1 or an empty adapter, and appended otherwise.
      if (activity.adapter.getCount() == 0 || activity.page == 1) {
        activity.adapter.setItems(t.result.data);
      } else {
        activity.adapter.addItems(t.result.data);
      }
      activity.libraryRefreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
    }
    activity.listBean = t;
    activity.adapter.notifyDataSetChanged();
    // 20 has to match the page size sent in requestList.
    activity.loadMoreContainer.loadMoreFinish(false,
        GenericTypeUtils.hasMore(activity.total, 20, activity.page));
    activity.libraryRefreshLayout.refreshComplete();
    dismissLoading();
  }

  @Override
  public void onFailure(String error) {
    // A load-more failure goes to the base handler and marks the load-more footer. A refresh
    // failure is shown on the refresh layout.
    if (isLoadMore) {
      if (activity.page == requestedPage) {
        activity.page = requestedPage - 1;
      }
      super.onFailure(error);
      activity.loadMoreContainer.loadMoreError(0,
          error);
    } else {
      AppDialog.showRefreshError(activity.libraryRefreshLayout,
          error, null);
    }
  }

}
