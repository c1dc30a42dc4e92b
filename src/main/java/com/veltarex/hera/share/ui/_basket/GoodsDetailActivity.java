/*
 * Shows one goods item's detail screen: a pull-to-refresh list whose header is a photo pager and
 * whose rows come from GoodsDetailAdapter, with a bottom input for comments. onCreate reads
 * GOODS_ID and builds the views, then autoRefresh starts the load. configure asks UPGoods for the
 * detail, and MyGsonCallBack_D passes the result to onDetailLoaded, which fills the header and
 * adapter and requests comment page 1. Comment replies reach MyGsonCallBack_C, which shares the
 * page field with the activity so stale replies are dropped and later pages appended. The other
 * nested callbacks change adapter.getDetail() in place and call notifyDataSetChanged; subclasses
 * choose the list type and may turn off replying.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._find.UPXieYou;
import com.veltarex.hera.share.dr._goods.CommentListBean;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._goods.DetailBean.ResultBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.ui.views.BottomInputView;
import com.veltarex.hera.share.ui.views.ListHeaderAlphaHelper;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OptionPopupWindow;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.dr._data.ShareUrlBean.ItemBean;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareFragment;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;

import java.util.List;

public abstract class GoodsDetailActivity extends AbsBaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, DialogCallback {

  @Override
  protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);

    goodsId = getIntent().getStringExtra("GOODS_ID");
    GoodsDetailType type =
        (GoodsDetailType) getIntent().getSerializableExtra("goodsDetailType");

    // Without a goods id the activity finishes before setContentView, so no view field is ever
    // assigned.
    if (goodsId == null) {
      finish();
    } else {
      // Only an OVER type clears enabled; the other types and a missing extra leave it true.
      if (type == GoodsDetailType.OVER) {
        enabled = false;
      }
      setContentView(R.layout.activity_goods_detail);
      initViews();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Analytics.onActivityStart(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    Analytics.onActivityEnd(this);
  }

  protected String goodsId;
  protected MyPTRRefreshLayout refreshLayout;
  protected OptionPopupWindow sharePopup;

  TextView titleText;
  MyPTRFatherSwipeListView listView;
  GoodsDetailAdapter adapter;
  GoodsDetailHeaderView headerView;
  BottomInputView bottomInputView;
  TextView emptyText;
  TextView topTitleText;
  ImageView shareIcon;
  ImageView backIcon;
  RelativeLayout titleLayout;
  RelativeLayout bottomLayout;
  RelativeLayout stickyLayout;
  ListHeaderAlphaHelper inputPopup;
  CommentListBean.DataBean selectedComment;

  private ImageView backButton;

  int page = 1;

  boolean enabled = true;

  /**
   * Looks up and wires every view; it must run after setContentView, and every other method here
   * relies on the fields it sets.
   */
  private void initViews() {
    titleText = (TextView) findViewById(R.id.titleText);
    titleText.setText("宝贝详情");
    findViewById(R.id.backB).setOnClickListener(this);
    backButton = (ImageView) findViewById(R.id.backButton);

    sharePopup = new OptionPopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    backButton.setOnClickListener(new ShareMenuClickListener(this));
    topTitleText = (TextView) findViewById(R.id.topTitleText);
    // The top title, title bar and bottom bar all start fully transparent.
    topTitleText.setAlpha(0.f);

    shareIcon = (ImageView) findViewById(R.id.share_icon);
    backIcon = (ImageView) findViewById(R.id.back_icon);
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
    titleLayout.setAlpha(0.f);
    bottomLayout = (RelativeLayout) findViewById(R.id.bottom_linearlayout);
    bottomLayout.setAlpha(0.f);
    stickyLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

    // The slide distance is the screen width minus header_height; with a 1080-pixel screen and a
    // 144-pixel header_height it is 936. The header pager is square, so this is its height less
    // the title bar.
    inputPopup =
        new DetailSlideListener(this, null, getResources().getDisplayMetrics().widthPixels
            - (int) getResources().getDimension(R.dimen.header_height));

    refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.refresh_layout);
    AppDialog.initRefreshLayout(refreshLayout, this);
    refreshLayout.setPtrHandler(new PullRefreshListener(this));
    refreshLayout.addPtrUIHandler(new GoodsDetailRefreshHandler(this));

    listView = (MyPTRFatherSwipeListView) findViewById(R.id.swipe_list);
    listView.setOnScrollListener(new ScrollListener(this));
    listView.setRefreshLayout(refreshLayout);
    headerView = new GoodsDetailHeaderView(this);
    headerView.setRefreshLayout(refreshLayout);
    headerView.setMyPTRFahterI(listView);
    // The header is added as a non-selectable row, so list positions run ahead of adapter
    // positions by getHeaderViewsCount().
    listView.addHeaderView(headerView, null, false);

    listView.addFooterView(AppDialog.createSpaceView(this,
        getResources().getColor(R.color.comment_deepgray),
        (int) getResources().getDimension(R.dimen.x_2), true, false), null, false);
    adapter = new GoodsDetailAdapter(this, getListType());
    adapter.setActionListener(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    listView.setMenuCreator(new GoodsDetailMenuCreator(this));
    listView.setOnMenuItemClickListener(new GoodsDetailMenuItemClickListener(this));

    bottomInputView = (BottomInputView) findViewById(R.id.bottom_comment_layout);
    bottomInputView.observeLayout(findViewById(R.id.main_layout));
    bottomInputView.setSendText("发送");
    bottomInputView.setMaxLength(200);
    bottomInputView.setTextSendListener(new CommentSubmitListener(this));

    emptyText = (TextView) findViewById(R.id.emptyTextView);

    bottomInputView.setVisibleListener(new VisibilityListener(this));

    // Called last, once the adapter, header and refresh handlers exist.
    refreshLayout.autoRefresh();
  }

  /**
   * Records the logged-in uid on the adapter, then passes true to the header's setPullEnabled,
   * which the header sends on as setLocked(true) on its pager until onDetailLoaded or
   * onDetailFailed passes false.
   */
  @Override
  public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
    adapter.setCurrentUid(ServiceUtil.getLoginData(this).uid);
    headerView.setPullEnabled(true);
    loadDetail();
  }

  protected void loadDetail() {
    UPGoods.getInstance().detail(this, goodsId, new MyGsonCallBack_D(this, this));
  }

  @Override
  public void onClick(View v) {
    // The share option needs all three share tags, the order button needs a URL tag, and the focus
    // button needs a login and a ResultBean tag.
    switch (v.getId()) {
      case R.id.backB:
        finish();
        break;
      case R.id.option_share:
        if (v.getTag(R.id.share_title) != null && v.getTag(R.id.share_content) != null
            && v.getTag(R.id.share_url) != null) {
          AppDialog.startChat(v.getContext(), v.getTag(R.id.share_title).toString(), v
              .getTag(R.id.share_content).toString(), v.getTag(R.id.share_url).toString(),
              "share_goods_detail", goodsId, null);
        }
        break;
      case R.id.want_to_order:
        if (v.getTag() != null) {
          AppDialog.openUrl(v.getContext(), v.getTag().toString());
        }
        break;
      case R.id.item_focus_button:
        if (ServiceUtil.ensureLoggedIn(this)) {
          toggleFocus(v.getContext(), (ResultBean) v.getTag());
        } else {
          ServiceUtil.startLogin(this);
        }
        break;
    }
  }

  /**
   * Sends the seller's from_uid as to_uid, and unfollows when is_focussale is already set,
   * otherwise follows. The callback flips the flag only after a successful reply.
   */
  public void toggleFocus(Context context, ResultBean reslut) {

    SafeJsonObject object = new SafeJsonObject();
    object.put("to_uid", reslut.from_uid);
    if (reslut.is_focussale) {
      UPXieYou.getInstance().doUnFocusXieYou(context, object,
          new MyGsonCallBack_UnFocusXieYou(this, context));
    } else {
      UPXieYou.getInstance().doFocusXieYou(context, object,
          new MyGsonCallBack_FocusXieYou(this, context));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // The adapter's footer row, shown while more comments exist, requests the next comment page.
    if (adapter.getItemViewType(position - listView.getHeaderViewsCount()) == 2) {
      loadMoreComments();
    } else {
      replyToComment(position);
    }
  }

  /**
   * Page size is 20. After page 1 this asks for page 2, and if that fails, MyGsonCallBack_C sets
   * page back to 1 so the next tap asks for page 2 again.
   */
  protected void loadMoreComments() {
    page++;
    UPGoods.getInstance().commentlist(this, goodsId, page, 20,
        new MyGsonCallBack_C(this, this, page));
  }

  protected void replyToComment(int position) {
    // Subtracts one row more than the list headers: with one header view, list position 3 asks the
    // adapter for comment index 1. A null result does nothing.
    CommentListBean.DataBean comment =
        adapter.getComment(position - 1 - listView.getHeaderViewsCount());
    if (comment != null) {
      replyTo(comment);
    }
  }

  /**
   * Keeps whatever text is already typed and adds a reply prefix built from the commenter's uname,
   * attaching the comment as the reply target. A null target clears both the prefix and the
   * target.
   */
  protected void replyTo(CommentListBean.DataBean replyTo) {
    if (replyTo != null) {
      bottomInputView.setInput(bottomInputView.getEdittext().getText().toString(), "回复"
          + replyTo.uname + "：", replyTo);
    } else {
      bottomInputView.setInput(bottomInputView.getEdittext().getText().toString(), "", null);
    }
  }

  /**
   * Acts only when ensureLoggedIn returns true and a detail is loaded. It asks for the opposite of
   * is_fav, with false as the praise flag, and MyGsonCallBack_ZOF applies that state only on
   * success. When can_fav is false, the toast differs depending on whether the seller is the
   * logged-in user.
   */
  protected void toggleFavorite() {
    if (ServiceUtil.ensureLoggedIn(this)) {
      ResultBean detail = adapter.getDetail();
      if (detail != null) {
        if (detail.can_fav) {
          boolean targetState = !detail.is_fav;
          UPGoods.getInstance().praiseOrfav(this, goodsId, false, targetState,
              new MyGsonCallBack_ZOF(this, this, false, targetState));
        } else {
          if (detail.from_uid.equals(ServiceUtil.getLoginData(this).uid)) {
            GenericTypeUtils.showToast(this, "不能收藏自己的物品哦");
          } else {
            GenericTypeUtils.showToast(this, "无法收藏");
          }
        }
      }
    }
  }

  /**
   * Passed to GoodsDetailAdapter at construction; the order subclass returns 1 and the over
   * subclass returns 3.
   */
  protected abstract int getListType();

  /**
   * Title and URL come from H5Path's share item, which is chosen by whether myUid is the seller
   * and given the user's mycode when ext is present. The content is the goods name.
   */
  protected void share(String myUid) {
    ResultBean detail = adapter.getDetail();
    if (detail != null) {
      Bundle shareData = new Bundle();
      LoginResultBean loginData = ServiceUtil.getLoginData(this);
      ItemBean item = H5Path.getShareGoodsItem(this, detail.from_uid.equals(myUid), detail.goodsid,
          loginData.ext == null ? null : loginData.ext.mycode);
      shareData.putString("SHARE_TITLE", item.title);
      shareData.putString("SHARE_CONTENT", detail.goodsname);
      shareData.putString("SHARE_URL", item.url);
      // The image is the first photo's large path looked up in ImageLoader's disk cache. Any
      // exception, such as an empty photo list, is printed and the share goes ahead without
      // SHARE_IMAGE.
      try {
        shareData.putString("SHARE_IMAGE", ImageLoader.getInstance()
            .getDiskCache().get(detail.photos.get(0).pathlarge).getPath());
      } catch (Exception e) {
        e.printStackTrace();
      }
      ShareFragment frag = new ShareFragment();
      frag.setArguments(shareData);
      frag.setShareActionListener(new ShareCallback(this));
      frag.show(getSupportFragmentManager(), ShareFragment.class.getName());
    }
  }

  /**
   * Ends the refresh whether or not detail is null. Only a non-null detail starts the page-1
   * comment request, whose callback constructor also resets page to 1, and fills the header photos
   * and the adapter.
   */
  protected void onDetailLoaded(ResultBean detail) {
    headerView.setPullEnabled(false);
    refreshLayout.setResultState(MyPTRRefreshLayout.STATE_CONTENT);
    refreshLayout.refreshComplete();
    if (detail != null) {
      UPGoods.getInstance().commentlist(this, goodsId, 1, 20,
          new MyGsonCallBack_C(this, this, 1));
      headerView.setDatas(detail.photos);
      adapter.setDetail(detail);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Passes false to setPullEnabled, as onDetailLoaded does, and shows msg in the refresh layout's
   * error state.
   */
  protected void onDetailFailed(String msg) {
    headerView.setPullEnabled(false);
    AppDialog.showRefreshError(refreshLayout, msg, null);
  }

  /**
   * Called by MyGsonCallBack_ZOF after is_fav has been updated; it does nothing here.
   */
  protected void onFavoriteChanged(boolean favorite) {
  }

  /**
   * Deletes only for which 1 and only while a comment is selected.
   */
  @Override
  public void onDialogPositive(int which) {
    if (which == 1 && selectedComment != null) {
      UPGoods.getInstance().commentdelete(this, selectedComment.id,
          new DeleteCommentCallBack(this, this));
    }
  }

  /**
   * Hides or shows both the share-menu button and the back icon together.
   */
  protected void setHeaderVisible(boolean visible) {
    backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    backIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * onCreate checks only for OVER; the other values behave the same there.
   */
  public enum GoodsDetailType {
    SCAN,
    PUBLISH,
    ORDER,
    OVER
  }

  /**
   * Shows a loading dialog while deleting. On success it clears the selection and reloads comment
   * page 1, which replaces the whole list.
   */
  static class DeleteCommentCallBack extends GsonCallBack<JsonElementBean> {
    final GoodsDetailActivity activity;

    DeleteCommentCallBack(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
    }

    @Override
    public void onStart() {
      super.onStart();
      showLoading(LoadingDialogFragment.newInstanceWithMessage("正在删除"),
          activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean bean) {
      dismissLoading();
      activity.selectedComment = null;
      UPGoods.getInstance().commentlist(context, activity.goodsId, 1, 20,
          new MyGsonCallBack_C(activity, context, 1));
    }
  }

  /**
   * Success with a non-null result clears the input box and reloads comment page 1. A null result
   * only dismisses the loading dialog.
   */
  static class MyGsonCallBack_AC extends GsonCallBack<JsonElementBean> {
    final GoodsDetailActivity activity;

    public MyGsonCallBack_AC(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
    }

    @Override
    public void onStart() {
      super.onStart();
      showLoading(LoadingDialogFragment.newInstance(), activity.getSupportFragmentManager());
    }

    @Override
    protected void onDoSuccess(JsonElementBean bean) {
      dismissLoading();
      if (bean.result != null) {
        activity.bottomInputView.getEdittext().setText("");
        GenericTypeUtils.showToast(context, "评论成功");
        UPGoods.getInstance().commentlist(context, activity.goodsId, 1, 20,
            new MyGsonCallBack_C(activity, context, 1));
      }
    }
  }

  /**
   * page is the page this request asked for, while activity.page is the page most recently
   * requested.
   */
  static class MyGsonCallBack_C extends GsonCallBack<CommentListBean> {
    final GoodsDetailActivity activity;
    private final int page;

    public MyGsonCallBack_C(GoodsDetailActivity activity, Context context, int page) {
      super(context);
      this.activity = activity;
      this.page = page;
      // Each new callback overwrites activity.page. A reply whose page no longer matches it has
      // been superseded and is ignored.
      activity.page = page;
    }

    @Override
    protected void onDoSuccess(CommentListBean bean) {
      // Also drops replies without a result. hasMore decides from the total, the page size of 20
      // and the current page whether the adapter offers a load-more row.
      if (bean.result != null && page == activity.page) {
        boolean enableLoadMore = GenericTypeUtils.hasMore(
            bean.result.total, 20, activity.page);
        if (activity.adapter.getDetail() != null) {
          // Keeps the detail's comment count equal to the server total reported with every page.
          activity.adapter.getDetail().count_comment = bean.result.total;
        }
        // Page 1, or an adapter with no list yet, replaces the comments. Later pages are appended
        // to the adapter's own list, so 20 existing comments plus a 20-item page 2 give 40.
        if (activity.adapter.getData() == null || activity.page == 1) {
          activity.adapter.setComments(bean.result.data, enableLoadMore);
        } else {
          List<CommentListBean.DataBean> old = activity.adapter.getData();
          old.addAll(bean.result.data);
          activity.adapter.setComments(old, enableLoadMore);
        }
        activity.adapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onFailure(String error) {
      super.onFailure(error);
      // Unless a newer request has taken over, a failed later page is asked for again next time.
      if (page > 1 && page == activity.page) {
        activity.page = page - 1;
      }
    }
  }

  /**
   * Hands bean.result, which may be null, to onDetailLoaded. onFailure calls onDetailFailed in
   * place of the base handling and does not call super.
   */
  static class MyGsonCallBack_D extends GsonCallBack<DetailBean> {
    final GoodsDetailActivity activity;

    public MyGsonCallBack_D(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
    }

    @Override
    protected void onDoSuccess(DetailBean bean) {
      activity.onDetailLoaded(bean.result);
    }

    @Override
    public void onFailure(String errorMsg) {
      activity.onDetailFailed(errorMsg);
    }
  }

  static class MyGsonCallBack_FocusXieYou extends GsonCallBack<BaseBean> {

    final GoodsDetailActivity activity;
    private Context context;

    public MyGsonCallBack_FocusXieYou(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
      this.context = context;
    }

    /**
     * The reason is shown as a toast only for status "1" or "0", but any success reply marks the
     * seller as followed. This assumes a detail is loaded.
     */
    @Override
    protected void onDoSuccess(BaseBean bean) {
      if ("1".equals(bean.status)) {
        GenericTypeUtils.showToast(context, bean.reason);
      } else if ("0".equals(bean.status)) {
        GenericTypeUtils.showToast(context, bean.reason);
      }
      activity.adapter.getDetail().is_focussale = true;
      activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
    }
  }

  static class MyGsonCallBack_UnFocusXieYou extends GsonCallBack<BaseBean> {

    final GoodsDetailActivity activity;
    private Context context;

    public MyGsonCallBack_UnFocusXieYou(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
      this.context = context;
    }

    /**
     * Mirrors the follow callback: a toast for status "1" or "0", and is_focussale is cleared on
     * any success reply.
     */
    @Override
    protected void onDoSuccess(BaseBean bean) {
      if ("1".equals(bean.status)) {
        GenericTypeUtils.showToast(context, bean.reason);
      } else if ("0".equals(bean.status)) {
        GenericTypeUtils.showToast(context, bean.reason);
      }
      activity.adapter.getDetail().is_focussale = false;
      activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
    }
  }

  /**
   * One callback serves both praise and favorite requests, and isForPraise picks which fields it
   * updates.
   */
  public static class MyGsonCallBack_ZOF extends GsonCallBack<IntBean> {
    final GoodsDetailActivity activity;
    private boolean isForPraise;
    private boolean targetState;

    public MyGsonCallBack_ZOF(GoodsDetailActivity activity, Context context, boolean isForPraise,
        boolean target) {
      super(context);
      this.activity = activity;
      this.isForPraise = isForPraise;
      this.targetState = target;
    }

    @Override
    public void onStart() {
      super.onStart();
      showLoading(LoadingDialogFragment.newInstance(), activity.getSupportFragmentManager());
    }

    /**
     * The praise path stores the new state plus the server's count from bean.result. The favorite
     * path stores is_fav and calls onFavoriteChanged. Nothing changes if no detail is loaded.
     */
    @Override
    protected void onDoSuccess(IntBean bean) {
      dismissLoading();
      ResultBean detail = activity.adapter.getDetail();
      if (detail != null) {
        if (isForPraise) {
          detail.is_praise = targetState;
          detail.count_praise = bean.result;
        } else {
          detail.is_fav = targetState;
          activity.onFavoriteChanged(targetState);
        }
        activity.adapter.notifyDataSetChanged();
      }
    }
  }
}
