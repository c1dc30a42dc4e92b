/*
 * Shows one tab of the user's published goods, with the status picked by the "position" argument:
 * 0 for local drafts plus status 1, then 2, 4 and 5 for the other tabs. loadData sets the page and
 * status filter, and on tab 0 it reads drafts from the local database into goodsList before asking
 * the server for 20 rows. MyGsonCallBack_L then builds the adapter list: on a first page the
 * drafts go first and the server rows follow, and later pages are appended. Item clicks and the
 * encoded swipe-menu dialog results lead to editing, deleting or taking goods off sale. App change
 * flags, set after such changes, decide in onTabPositionChanged whether the tab reloads.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.GoodsPublishListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._publish.PublishGoodsFragment;
import com.veltarex.hera.share.ui._publish.UpdateGoodsFragment;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.dr.dao.PublishDetailCacheBean;
import com.veltarex.service.dr.dao.PublishDetailCacheBeanDao;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.AbsTabInfoFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.ValueUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the list's item click listener and as the dialog callback whose positive result
 * carries an encoded action.
 */
public class MePublishFragment extends AbsTabInfoFragment implements AdapterView.OnItemClickListener, DialogCallback {
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView listView;
    /**
     * Created on the first loadData call, so it stays null until this tab has loaded once;
     * onTabPositionChanged treats null as "never loaded".
     */
    PublishAdapter adapter;
    /**
     * onDialogPositive unpacks "which" as type * 1000000 + subType * 100000 + index. For example,
     * 1000007 gives type 1, subType 0 and index 7. Index must stay below 100000 and subType below
     * 10, or the fields overlap.
     */
    private final int typeDivisor = 1000000;
    private final int subTypeDivisor = 100000;
    /**
     * One-based number of the server page last asked for; loadData sets or steps it before
     * sending, and the callback writes back the page its request used.
     */
    int page = 1;
    private View rootView;
    /**
     * Draft rows in the same order as goodsList; drafts lead the adapter list, so a draft's
     * adapter index is also its index here.
     */
    private List<PublishDetailCacheBean> cacheBeans;
    /**
     * Stays -1 unless onCreate finds "position"; it picks the status filter and whether swipe
     * menus are attached.
     */
    int tabType = -1;

    /**
     * Drafts turned into list items; put before the server rows whenever a first page arrives.
     */
    List<GoodsPublishListBean.DataBean> goodsList = new ArrayList<>();

    /**
     * Only the fragment whose tabType equals the given position reacts. Before the first load
     * (adapter null) it always refreshes. Afterwards it refreshes only if an App change flag is
     * set, and it clears just the first one found in the order off-shelf, on-shelf, updated,
     * published, so any others stay set for a later call.
     */
    @Override
    protected void onTabPositionChanged(Intent intent, int i) {
        if (tabType == i) {
            if (adapter != null) {
                if (App.isGoodsOffShelf()) {
                    App.setGoodsOffShelf(false);

                } else if (App.isGoodsOnShelf()) {
                    App.setGoodsOnShelf(false);

                } else if (App.isGoodsUpdated()) {
                    App.setGoodsUpdated(false);

                } else if (App.isGoodsPublished()) {
                    App.setGoodsPublished(false);
                } else {
                    return;
                }
            }
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MePublishTabActivity.initTabs stores each tab's index under "position".
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("position")) {
            tabType = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once and then kept, so a recreated view reuses the same
        // list, adapter and handlers.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_list_with_refresh, container, false);
            initView(rootView);
        }
        return GenericTypeUtils.wrapView(rootView);
    }

    private void initView(View rootView) {
        refreshLayout = (MyPTRRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new MePublishRefreshHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_listview_container);
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new MePublishLoadMoreListener(this));

        listView = (MyPTRFatherSwipeListView) rootView.findViewById(R.id.list_view);
        // The header and footer spacers cannot be selected; onItemClick subtracts the header count
        // to get an adapter index.
        listView.addHeaderView(AppDialog.createSpaceView(rootView.getContext(), rootView.getResources().getColor(R.color.my_line_color), (int) rootView.getResources().getDimension(R.dimen.margin_d), false, false), null, false);
        listView.addFooterView(AppDialog.createSpaceView(rootView.getContext(), rootView.getResources().getColor(R.color.my_line_color), (int) rootView.getResources().getDimension(R.dimen.margin_d), false, false), null, false);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnItemClickListener(this);
        // Only the draft tab (0) and the published tab (1) get swipe menus.
        if (tabType == 0 || tabType == 1) {
            listView.setMenuCreator(new PublishSwipeMenuCreator(this));
            listView.setOnMenuItemClickListener(new PublishSwipeMenuItemClickListener(this));
        }
        // Tab 1 loads itself at creation because it is the initial tab chosen in
        // MePublishTabActivity.initTabs.
        if (tabType == 1) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Does nothing when detached. isAddPage true steps the page, false resets it to 1; for
     * example, page 2 plus a load-more asks for page 3 with 20 rows.
     */
    void loadData(boolean isAddPage) {
        if (getActivity() != null) {
            if (adapter == null) {
                adapter = new PublishAdapter(getActivity());
                listView.setAdapter(adapter, true);
            }
            if (isAddPage) {
                page += 1;
            } else {
                page = 1;
            }

            SafeJsonObject params = new SafeJsonObject();
            // Maps the tab to a server status: 0→1, 1→2, 2→4, 3→5; any other tabType sends no
            // status. Tab 0 reads its drafts synchronously here, so goodsList is filled before the
            // response merges them in.
            switch (tabType) {
                case 0:
                    params.put("status", 1);
                    // 未完成的
                    loadLocalDrafts(getActivity());
                    break;
                case 1:
                    params.put("status", 2);
                    break;
                case 2:
                    params.put("status", 4);
                    break;
                case 3:
                    params.put("status", 5);
                    break;
            }
            // The page size of 20 must match the 20 passed to hasMore in onDoSuccess.
            UPMy.getInstance().goods_publishlist(getActivity(), page, 20, params, new MyGsonCallBack_L(this, getActivity(), isAddPage));
        }
    }

    /**
     * A static class holding the fragment explicitly, so it does not capture the fragment as an
     * inner class would.
     */
    private static class MyGsonCallBack_L extends GsonCallBack<GoodsPublishListBean> {
        private boolean isLoadMore = false;
        final MePublishFragment fragment;
        // The page this request asked for. A request held for login fails first and may then be
        // resent, so the page is set from it rather than stepped.
        private final int requestedPage;

        public MyGsonCallBack_L(MePublishFragment fragment, Context context, boolean isLoadMore) {
            super(context);
            this.fragment = fragment;
            this.isLoadMore = isLoadMore;
            this.requestedPage = fragment.page;
        }

        /**
         * If the adapter is empty or this is page 1, the list is rebuilt as drafts followed by
         * server rows; otherwise the rows are appended to the adapter's current list. For example,
         * 2 drafts and 20 rows on page 1 give 22 items, and page 2 then adds its rows after them.
         */
        @Override
        protected void onDoSuccess(GoodsPublishListBean result) {
            fragment.page = requestedPage;
            if (result.result != null && result.result.data != null) {
                if (fragment.adapter.getCount() == 0 || fragment.page == 1) {
                    List<GoodsPublishListBean.DataBean> pdataBeans = new ArrayList<>();
                    if (fragment.goodsList != null && fragment.goodsList.size() != 0) {
                        pdataBeans.addAll(fragment.goodsList);
                    }

                    pdataBeans.addAll(result.result.data);
                    fragment.adapter.setItems(pdataBeans);
                } else {
                    List<GoodsPublishListBean.DataBean> pdataBeans = fragment.adapter.getItems();
                    pdataBeans.addAll(result.result.data);
                    fragment.adapter.setItems(pdataBeans);
                }
                fragment.adapter.notifyDataSetChanged();
            }
            // The state is chosen from the merged count, so drafts alone still show content when
            // the server returns nothing.
            fragment.refreshLayout.setResultState(fragment.adapter.getCount() != 0 ? MyPTRRefreshLayout.STATE_CONTENT : MyPTRRefreshLayout.STATE_EMPTY);
            if (result.result != null) {
                // hasMore is given the server total, the page size and the page just loaded.
                fragment.loadMoreContainer.loadMoreFinish(false, GenericTypeUtils.hasMore(result.result.total, 20, fragment.page));
            }
            fragment.refreshLayout.refreshComplete();
            dismissLoading();
        }

        /**
         * A failed load-more moves the page back by one, but only while it still equals this
         * request's page, so a newer request's page is not undone. For example, a failed page 3
         * leaves page 2, and the next load-more asks for 3 again. A failed refresh empties the
         * list, drafts included, and shows the refresh error.
         */
        @Override
        public void onFailure(String errorNo) {
            if (isLoadMore) {
                super.onFailure(errorNo);
                if (fragment.page == requestedPage) {
                    fragment.page = requestedPage - 1;
                }
                fragment.loadMoreContainer.loadMoreError(0, errorNo);
            } else {
                fragment.adapter.setItems(null);
                fragment.adapter.notifyDataSetChanged();
                AppDialog.showRefreshError(fragment.refreshLayout, errorNo, null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a goodsid come from the server; status 1 opens the update screen and any other
        // status opens the detail view. Rows without one are drafts, and the same index works in
        // cacheBeans because drafts come first.
        GoodsPublishListBean.DataBean item = adapter.getItem(position - listView.getHeaderViewsCount());
        if (item.goodsid != null) {
            if (item.status == 1) {
                openUpdateGoods(getActivity(), item.goodsid, false);
            } else {
                AppDialog.openGoodsDetail(view.getContext(), GoodsDetailActivity.GoodsDetailType.PUBLISH, item.goodsid);
            }
        } else {
            editLocalDraft(view.getContext(), position - listView.getHeaderViewsCount());
        }
    }

    @Override
    public void onDialogPositive(int which) {

        // 操作类型
        int type = which / typeDivisor;
        // 子分类（类型之下的分类元素）
        int subType = ((which % typeDivisor) / subTypeDivisor);
        // 子分类以下的分类元素
        int index = (which % typeDivisor) % subTypeDivisor;

        GoodsPublishListBean.DataBean publish = adapter.getItem(index);

        switch (type) {
            case 0:
                // 删除
                if (subType == 0) {
                    removeLocalDraft(getActivity(), index);
                } else {
                    deleteGoods(getActivity(), adapter.getItem(index));
                }
                break;
            case 1:
                // 下架
                new PublishDeleteSubscriber(this, MePublishFragment.class.getName(), publish);
                takeGoodsOffSale(getActivity(), getFragmentManager(), publish.goodsid, new GEvent(MePublishFragment.class.getName()));
                break;

            case 2:
                new PublishOffShelfSubscriber(this, MePublishFragment.class.getName(), publish);
                takeGoodsOffSale(getActivity(), getFragmentManager(), publish.goodsid, new GEvent(MePublishFragment.class.getName()));
                break;
        }
    }

    /**
     * 读取草稿本地缓存数据
     */
    private void loadLocalDrafts(Context context) {
        DaoHelper daoHelper = new DaoHelper(context);
        PublishDetailCacheBeanDao publishDetailCacheBeanDao = daoHelper.getDaoSession().getPublishDetailCacheBeanDao();
        cacheBeans = DaoHelper.loadAll(publishDetailCacheBeanDao, PublishDetailCacheBean.class);
        goodsList.clear();
        if (cacheBeans != null) {
            for (PublishDetailCacheBean bean : cacheBeans) {
                // No goodsid is set on these items, and onItemClick uses that to tell drafts from
                // server goods.
                GoodsPublishListBean.DataBean dataBean = new GoodsPublishListBean.DataBean();
                dataBean.price = ValueUtils.unboxInt(bean.getPrice());
                dataBean.local_lat = ValueUtils.unboxDouble(bean.getLocal_lat());
                dataBean.local_lng = ValueUtils.unboxDouble(bean.getLocal_lng());
                dataBean.isfree = ValueUtils.unboxBoolean(bean.getIsfree());


                dataBean.local_region = bean.getLocal_region();
                dataBean.newlevel = bean.getNewlevel();
                dataBean.goodsname = bean.getGoodsname();
                dataBean.typename = bean.getTypename();
                dataBean.usages = bean.getUsages();
                // The photo is set only when the draft has a first large image path.
                if (bean.getPathlarge_0() != null) {
                    dataBean.photo = bean.getPathlarge_0();
                }
                goodsList.add(dataBean);
            }
        }
    }


    /**
     * 移除草稿本地缓存数据
     */
    private void removeLocalDraft(Context context, int position) {
        GoodsPublishListBean.DataBean dataBean = adapter.getItem(position);

        DaoHelper daoHelper = new DaoHelper(context);
        PublishDetailCacheBeanDao publishDetailCacheBeanDao = daoHelper.getDaoSession().getPublishDetailCacheBeanDao();
        DaoHelper.delete(publishDetailCacheBeanDao, cacheBeans.get(position));// 删除重新刷新界面
        cacheBeans.remove(position);
        goodsList.remove(position);
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    private void deleteGoods(Context context, final GoodsPublishListBean.DataBean bean) {
        UPMy.getInstance().goods_delete(context, bean.goodsid, new GsonCallBack<JsonElementBean>(context) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstanceWithMessage("正在删除"), getFragmentManager());
            }

            @Override
            protected void onDoSuccess(JsonElementBean result) {
                dismissLoading();
                adapter.getItems().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 返回草稿进行编辑
    void editLocalDraft(Context context, int position) {

        Bundle args = new Bundle();
        args.putSerializable("CACHE_PUBLISH_DETAIL_DATA", cacheBeans.get(position));

        Intent intent = FragmentShellActivity.createIntent(context, PublishGoodsFragment.class, args);
        if (intent != null) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.h_in_right, R.anim.h_out_left);
        }
    }

    /**
     * A request code of -1 means the screen starts without returning a result.
     */
    static void openUpdateGoods(Activity activity, String goodsId, boolean publishAfterTakedown) {
        startUpdateGoods(activity, -1, goodsId, publishAfterTakedown);
    }

    /**
     * Does nothing for a null activity. A request code of -1 uses startActivity, and any other
     * value uses startActivityForResult.
     */
    public static void startUpdateGoods(Activity activity, int requestCode, String goodsId, boolean publishAfterTakedown) {
        if (activity != null) {
            Bundle args = new Bundle();
            args.putString("GOODS_ID", goodsId);
            args.putBoolean("GOODS_PUBLIAH_AFTER_DOWN", publishAfterTakedown);
            Intent intent = FragmentShellActivity.createIntent(activity, UpdateGoodsFragment.class, args);
            if (intent != null) {
                if (requestCode == -1) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
                activity.overridePendingTransition(R.anim.h_in_right, R.anim.h_out_left);
            }
        }
    }

    /**
     * On success it sets the on-shelf flag and drops the row from this tab's list, since the goods
     * no longer have this tab's status.
     */
    void putGoodsOnSale(Context context, final GoodsPublishListBean.DataBean bean) {
        UPMy.getInstance().goods_change(context, bean.goodsid, true, new GsonCallBack<JsonElementBean>(context) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstance(), getFragmentManager());
            }

            @Override
            protected void onDoSuccess(JsonElementBean result) {
                dismissLoading();
                App.setGoodsOnShelf(true);
                adapter.getItems().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 商品下架
     */
    public static void takeGoodsOffSale(Context context, final FragmentManager fragmentManager, String goodsId, final GEvent event) {
        UPMy.getInstance().goods_change(context, goodsId, false, new GsonCallBack<JsonElementBean>(context) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingDialogFragment.newInstance(), fragmentManager);
            }

            @Override
            public void onFailure(String errorNo) {
                super.onFailure(errorNo);
                if (event != null) {
                    event.postWithType(GEventStatus.FAIL);
                }
            }

            @Override
            protected void onDoSuccess(JsonElementBean result) {
                dismissLoading();
                App.setGoodsOffShelf(true);
                if (event != null) {
                    event.postWithType(GEventStatus.SUCC);
                }
            }
        });
    }
}
