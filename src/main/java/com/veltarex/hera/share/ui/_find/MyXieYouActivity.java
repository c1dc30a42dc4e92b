/*
 * Shows the user's list of XieYou entries with pull-to-refresh, load-more paging and swipe menus,
 * and lets each row be focused or unfocused. configure resets or steps page, requestList asks for
 * that page, and the MyGsonCallBack_XieYou reply fills items and the adapter. toggleFocus reads
 * items by position and sends a focus or unfocus request whose callback updates that row. items,
 * page and total are package-visible so those callbacks can write them, and leaving the screen
 * returns dataChanged to the caller under is_data_change.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.dr._find.UPXieYou;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

import g.api.app.AbsBaseActivity;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class MyXieYouActivity extends AbsBaseActivity implements
    View.OnClickListener {

  MyPTRRefreshLayout libraryRefreshLayout;
  LoadMoreListViewContainer loadMoreContainer;
  MyPTRFatherSwipeListView dictionaryListView;
  MyXieYouListAdapter adapter;

  FindXieYouListBean listBean;
  /**
   * Kept in step with the adapter rows so a list position can index it in toggleFocus; it starts
   * empty rather than null.
   */
  List<FindXieYouListBean.Data> items = new ArrayList<FindXieYouListBean.Data>();
  private ImageView backButton;
  private TextView titleView;
  /**
   * One-based number of the latest page asked for: set to 1 on refresh and stepped on load more.
   */
  int page = 1;
  /**
   * Total count reported by the server, used with the page size of 20 to decide whether more pages
   * remain.
   */
  int total;
  /**
   * Returned to the caller as is_data_change when the screen closes.
   */
  public boolean dataChanged;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_xie_you);
    initViews();
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.top_bar_left_iv1);
    titleView = (TextView) findViewById(R.id.top_bar_title_view);
    titleView.setText(getString(R.string.myxieyou));
    backButton.setOnClickListener(this);
    libraryRefreshLayout = (MyPTRRefreshLayout) findViewById(R.id.fatherListView1);
    loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.fatherListView2);
    dictionaryListView = (MyPTRFatherSwipeListView) findViewById(R.id.fatherListView3);
    // PTR
    AppDialog.initRefreshLayout(libraryRefreshLayout, this);
    libraryRefreshLayout.setPtrHandler(new MyXieYouRefreshListener(this));
    // Load More
    AppDialog.initLoadMoreContainer(loadMoreContainer);
    loadMoreContainer.setLoadMoreHandler(new MyXieYouLoadMoreListener(this));
    // Swipe
    dictionaryListView.addHeaderView(AppDialog.createSpaceView(this, 0,
        (int) getResources().getDimension(R.dimen.head_height), false, false),
        null, false);
    dictionaryListView.addFooterView(AppDialog.createSpaceView(this, 0,
        (int) getResources().getDimension(R.dimen.head_height), false, false),
        null, false);
    dictionaryListView.setRefreshLayout(libraryRefreshLayout);
    dictionaryListView.setMenuCreator(new MyXieYouMenuCreator(this));
    dictionaryListView
        .setOnMenuItemClickListener(new MyXieYouMenuItemListener(this));
    dictionaryListView
        .setOnItemClickListener(new MyXieYouItemClickListener(this));
    libraryRefreshLayout.autoRefresh();
    adapter = new MyXieYouListAdapter(this);
    dictionaryListView.setAdapter(adapter, true);
  }

  @Override
  public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
    /*start refresh*/
    if (!isLoadMore) {
      page = 1;
    } /*start load more*/
    else {
      page++;
    }
    requestList();
  }

  /**
   * The callback is built with isLoadMore true for any page after the first, so a failure of a
   * later page goes through the load-more path.
   */
  private void requestList() {
    // Pages hold 20 items, the same size the reply uses when it decides whether more pages remain.
    UPXieYou.getInstance().getXieYoulist(this, page, 20, null,
        new MyXieYouActivity$MyGsonCallBack_XieYou(this, this, page > 1));
  }

  /**
   * Sends unfocus when the row at position is already focused and focus otherwise, keyed by the
   * row's to_uid; the flag changes only when the callback gets the server's reply.
   */
  public void toggleFocus(int position) {
    SafeJsonObject jo = new SafeJsonObject();
    jo.put("to_uid", items.get(position).to_uid);
    if (items.get(position).isFoucs) {
      UPXieYou.getInstance()
          .doUnFocusXieYou(this, jo,
              new MyXieYouActivity$MyGsonCallBack_UnFocusXieYou(this, this, position));
    } else {
      UPXieYou.getInstance().doFocusXieYou(this, jo,
          new MyXieYouActivity$MyGsonCallBack_FocusXieYou(this, this, position));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.top_bar_left_iv1:
        Intent intent = new Intent();
        intent.putExtra("is_data_change", dataChanged);
        setResult(RESULT_OK, intent);
        this.finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("is_data_change", dataChanged);
    setResult(RESULT_OK, intent);
    this.finish();
    super.onBackPressed();
  }

}
