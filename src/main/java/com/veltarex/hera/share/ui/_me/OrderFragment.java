/*
 * Shows one tab of the order list, for sent or received orders in ongoing or finished state, and
 * carries out actions on those orders. Pages of 20 rows come from UPMy through OrderListCallback,
 * which writes pageIndex, totalCount and the adapter's items back into this fragment. Actions
 * arrive as OrderActionEvent on the EventBus. handleEvent asks for confirmation or a cancel reason
 * where needed, and runAction then sends the request or opens a sub screen. Request callbacks
 * report success to eventListener, and sub screens opened for result trigger a refresh when they
 * return RESULT_OK.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.OrderListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.sdl.listeners.DialogCallback2;
import com.veltarex.service.dr._data.ShareUrlBean;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.ui.DataSelectExpressFragment;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareFragment;

import de.greenrobot.event.EventBus;

import g.api.app.AbsTabInfoFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * As DialogCallback2 it receives dialog results in onDialogPositive and onDialogNegative. Both
 * ignore their position argument and act on pendingEvent.
 */
public class OrderFragment extends AbsTabInfoFragment implements DialogCallback2 {
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView listView;

    /**
     * Created on the first loadOrders call, not in initViews. It is shared with OrderListCallback,
     * which fills and clears its items.
     */
    OrderListAdapter adapter;

    /**
     * Total row count from the last non-empty reply. OrderListCallback compares it with page size
     * 20 and pageIndex to decide whether load more stays on.
     */
    int totalCount;

    /**
     * Holds the last event received from the bus. onDialogPositive and the 2109 result both act on it,
     * so it must still be set when the dialog or reason picker returns.
     */
    private OrderActionEvent pendingEvent;
    /**
     * Handed to handleEvent and runAction, and from there to each request callback, which calls it
     * after a successful reply.
     */
    private OrderActionListener eventListener = new OrderCallback(this);

    /**
     * Defaults for when the arguments leave out ORDER_TYPE or ORDER_STATE_TYPE. They pick the list
     * request and status filter, and orderStateType must equal an event's orderState for the event
     * to be handled.
     */
    private OrderType orderType = OrderType.SEND;
    private OrderStateType orderStateType = OrderStateType.ON;

    /**
     * Tab index from the position argument. The default of -1 means no auto-refresh on view
     * creation, and onTabPositionChanged then matches only a tab index of -1.
     */
    private int position = -1;

    private void initViews(View view) {
        refreshLayout = (MyPTRRefreshLayout) view.findViewById(R.id.refresh_layout);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new OrderRefreshHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_container);
        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new OrderLoadMoreListener(this));

        listView = (ListView) view.findViewById(R.id.listView);
        // The header is added as not selectable, so it takes no clicks, but it still counts as
        // list position 0 in item click positions.
        View header = AppDialog.createSpaceView(view.getContext(), view.getResources().getColor(R.color.pic_placeholder), (int) view.getResources().getDimension(R.dimen.common_list_space), false, false);
        listView.addHeaderView(header, null, false);

        // Only the first tab loads as soon as its view exists; other tabs first load when
        // onTabPositionChanged selects them.
        if (position == 0) {
            refreshLayout.autoRefresh();
        }

    }

    /**
     * 1-based page of the last request. It is raised before a load-more request is built.
     * OrderListCallback later sets it to the page it asked for, or steps it back by one when load
     * more fails.
     */
    int pageIndex = 1;

    /**
     * Runs when this tab becomes current. A tab that has never loaded (adapter still null) always
     * refreshes. A loaded tab refreshes only if the App changed flag for its state is set, and the
     * flag is cleared here. Example: an ON tab is loaded and isOnOrderChanged is true, so it
     * refreshes once and the next switch back does nothing.
     */
    @Override
    protected void onTabPositionChanged(Intent intent, int tabPosition) {
        //TabFragment位置变化回调
        if (position == tabPosition) {
            if (this.adapter != null) {
                //更新本身的页面
                boolean needRefresh = false;
                // The flag belongs to App and covers one state, so all tabs with that state share
                // it. The first of them to read it, here or in onResume, refreshes and clears it
                // for the rest.
                switch (orderStateType) {
                    case ON:
                        if (App.isOnOrderChanged()) {
                            App.setOnOrderChanged(false);
                            needRefresh = true;
                        }
                        break;
                    case OVER:
                        if (App.isOverOrderChanged()) {
                            App.setOverOrderChanged(false);
                            needRefresh = true;
                        }
                        break;
                }
                if (!needRefresh) {
                    return;
                }
            }
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Between the two calls, each OrderActionEvent posted
        // on the default bus reaches onEventMainThread.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Each argument is read only if present, so missing keys keep the field defaults.
        if (bundle != null) {
            if (bundle.containsKey("ORDER_TYPE")) {
                this.orderType = (OrderType) bundle.getSerializable("ORDER_TYPE");
            }
            if (bundle.containsKey("ORDER_STATE_TYPE")) {
                this.orderStateType = (OrderStateType) bundle.getSerializable("ORDER_STATE_TYPE");
            }
            if (bundle.containsKey("position")) {
                this.position = bundle.getInt("position");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_order, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    /**
     * Starts one page request. It does nothing once detached and creates and attaches the adapter
     * on first use. It sets pageIndex before building OrderListCallback, because that callback
     * copies pageIndex as its requested page. Example: after pages 1 and 2, load more asks for
     * page 3; if that fails, the callback sets pageIndex back to 2.
     */
    void loadOrders(boolean isLoadMore) {
        if (getActivity() == null) {
            return;
        }

        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), orderType, orderStateType);
            listView.setAdapter(adapter);
        }

        if (isLoadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 1;//第一页
        }

        // Sent orders use order_salelist and received orders use order_list. Both ask for 20 rows,
        // the same size OrderListCallback passes to hasMore, so the two values must change
        // together.
        switch (orderType) {
            case SEND:
                //发出的订单
                UPMy.getInstance().order_salelist(
                        getActivity(),
                        pageIndex,
                        20,
                        orderStateType.getStatus(orderType),
                        new OrderListCallback(this, getActivity(), isLoadMore));
                break;
            case RECEIVE:
                //收到的订单
                UPMy.getInstance().order_list(
                        getActivity(),
                        pageIndex,
                        20,
                        orderStateType.getStatus(orderType),
                        new OrderListCallback(this, getActivity(), isLoadMore));
                break;
        }
    }

    /**
     * Refreshes on return only when the App flag for this tab's state is set, and clears that
     * flag. Unlike onTabPositionChanged, it ignores tab position and whether a list was ever
     * loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean needRefresh = false;
        switch (orderStateType) {
            case ON:
                if (App.isOnOrderChanged()) {
                    App.setOnOrderChanged(false);
                    needRefresh = true;
                }
                break;
            case OVER:
                if (App.isOverOrderChanged()) {
                    App.setOverOrderChanged(false);
                    needRefresh = true;
                }
                break;
        }
        if (needRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Only RESULT_OK results act. Codes 2105, 2106 and 2107 come from the ship, update-express and
     * comment screens opened in runAction, and they just reload the list. 2109 comes from the
     * reason picker opened in handleEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int result;
            switch (requestCode) {
                case 2105:
                    refreshLayout.autoRefresh();
                    break;
                case 2106:
                    refreshLayout.autoRefresh();
                    break;
                case 2107:
                    //评论完成
                    refreshLayout.autoRefresh();
                    break;
                case 2109:
                    //选择了取消原因
                    result = data.getIntExtra("number",
                            0);
                    // The picked index, 0 when the number extra is missing, is stored under the
                    // action code plus int, for example 212int. It sits next to the 212stringarray
                    // list saved by handleEvent, and runAction reads both to send items[index] as
                    // the reason.
                    pendingEvent.extras.putInt(pendingEvent.position + "int", result);

                    // Goes to runAction, not handleEvent, so the reason picker is not opened a
                    // second time.
                    runAction(this, null, pendingEvent, eventListener);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Every OrderFragment registered on the bus gets each event and stores it as pendingEvent.
     * Only a fragment whose orderStateType equals the event's orderState starts the action.
     */
    public void onEventMainThread(OrderActionEvent event) {
        this.pendingEvent = event;
        if (this.pendingEvent.orderState == orderStateType) {
            handleEvent(this, null, pendingEvent, eventListener);
        }
    }

    @Override
    public void onDialogNegative(int position) {
        // Cancelling drops the event, and runAction returns at once for a null event.
        pendingEvent = null;
    }

    @Override
    public void onDialogNeutral(int position) {
    }

    @Override
    public void onDialogPositive(int position) {
        // Confirmation skips the dialog step in handleEvent and performs the stored action
        // directly.
        runAction(this, null, pendingEvent, eventListener);
    }

    /**
     * First step of an order action. Positions that need a confirm dialog or a reason picker stop
     * here and continue later through onDialogPositive or onActivityResult. All other positions go
     * straight to runAction.
     */
    public static void handleEvent(Fragment fragment, FragmentActivity activity, OrderActionEvent event, OrderActionListener listener) {
        if (event == null) {
            return;
        }
        // Context and FragmentManager come from whichever of fragment or activity is set. If
        // either lookup gives null, no action is taken.
        Context context = GenericTypeUtils.getContext(fragment, activity);
        FragmentManager fragmentManager = GenericTypeUtils.getFragmentManager(fragment, activity);
        if (context != null && fragmentManager != null) {
            switch (event.position) {
                case 101:
                    AppDialog.showConfirmDialog(fragment, activity, event.position, "是否要确认订单？");
                    break;
                case 102:
                    // runAction checks the same flag, so both steps take the same branch: a
                    // confirm dialog then rejectcancel, or straight to the ship screen.
                    if (event.orderBean.can_rejectcancel) {
                        //可以拒绝取消
                        AppDialog.showConfirmDialog(fragment, activity, event.position, "如果您还没有发货，请不要拒绝取消订单。您确定要拒绝取消吗？");
                    } else {
                        //发货
                        runAction(fragment, activity, event, listener);
                    }
                    break;
                case 112:
                    AppDialog.showConfirmDialog(fragment, activity, event.position, "是否同意取消订单？");
                    break;
                case 116:
                    AppDialog.showConfirmDialog(fragment, activity, event.position, "是否要删除订单？");
                    break;
                case 121: {
                    List<FeatureDataBean> features;
                    try {
                        // Loads all stored FeatureResultBean rows and takes the one at index 3 for
                        // its reason names. Any exception, such as there being too few rows,
                        // leaves an empty list, and the picker then opens with no items.
                        features = ((FeatureResultBean) DaoHelper.loadAll(new DaoHelper(context).getDaoSession().getFeatureResultBeanDao(), FeatureResultBean.class).get(3)).getFeatures();
                    } catch (Exception e) {
                        features = new ArrayList<>();
                        e.printStackTrace();
                    }
                    String[] items = new String[features.size()];
                    for (int i = 0, size = items.length; i < size; i++) {
                        items[i] = features.get(i).getName();
                    }
                    // The names are kept in the event's extras under 121stringarray. runAction
                    // uses them to turn the index from the 2109 result back into a reason string.
                    event.extras.putStringArray(event.position + "stringarray", items);

                    Bundle bundle = new Bundle();
                    bundle.putInt("CANCEL_TYPE", 1);
                    bundle.putStringArray("CANCEL_DATAS", items);
                    Intent intent = FragmentShellActivity
                            .createIntent(context,
                                    OrderSubCancelFragment.class,
                                    bundle);
                    if (intent != null) {
                        // Request code 2109 brings the picked index back to onActivityResult,
                        // which stores it and calls runAction.
                        GenericTypeUtils.startActivityForResult(fragment, activity, intent, 2109);
                    }
                }
                    break;
                case 203:
                    AppDialog.showConfirmDialog(fragment, activity, event.position, "是否要确认收货？");
                    break;
                case 212: {
                    List<FeatureDataBean> features;
                    try {
                        // Works as in 121, but takes the row at index 2, sends CANCEL_TYPE 3 and
                        // stores the list under 212stringarray.
                        features = ((FeatureResultBean) DaoHelper.loadAll(new DaoHelper(context).getDaoSession().getFeatureResultBeanDao(), FeatureResultBean.class).get(2)).getFeatures();
                    } catch (Exception e) {
                        features = new ArrayList<>();
                        e.printStackTrace();
                    }
                    String[] items = new String[features.size()];
                    for (int i = 0, size = items.length; i < size; i++) {
                        items[i] = features.get(i).getName();
                    }
                    event.extras.putStringArray(event.position + "stringarray", items);

                    Bundle bundle = new Bundle();
                    bundle.putInt("CANCEL_TYPE", 3);
                    bundle.putStringArray("CANCEL_DATAS", items);
                    Intent intent = FragmentShellActivity
                            .createIntent(context,
                                    OrderSubCancelFragment.class,
                                    bundle);
                    if (intent != null) {
                        GenericTypeUtils.startActivityForResult(fragment, activity, intent, 2109);
                    }
                }
                    break;
                case 216:
                    AppDialog.showConfirmDialog(fragment, activity, event.position, "是否要删除订单？");
                    break;
                case 221: {
                    List<FeatureDataBean> features;
                    try {
                        // Also uses the row at index 2, here with CANCEL_TYPE 2 and the key
                        // 221stringarray.
                        features = ((FeatureResultBean) DaoHelper.loadAll(new DaoHelper(context).getDaoSession().getFeatureResultBeanDao(), FeatureResultBean.class).get(2)).getFeatures();
                    } catch (Exception e) {
                        features = new ArrayList<>();
                        e.printStackTrace();
                    }
                    String[] items = new String[features.size()];
                    for (int i = 0, size = items.length; i < size; i++) {
                        items[i] = features.get(i).getName();
                    }
                    event.extras.putStringArray(event.position + "stringarray", items);

                    Bundle bundle = new Bundle();
                    bundle.putInt("CANCEL_TYPE", 2);
                    bundle.putStringArray("CANCEL_DATAS", items);
                    Intent intent = FragmentShellActivity
                            .createIntent(context,
                                    OrderSubCancelFragment.class,
                                    bundle);
                    if (intent != null) {
                        GenericTypeUtils.startActivityForResult(fragment, activity, intent, 2109);
                    }
                }
                    break;
                default:
                    // Codes with no confirm step or picker, such as 103, 113, 122, 123, 213, 223
                    // and 224, run at once.
                    runAction(fragment, activity, event, listener);
                    break;

            }
        }
    }

    /**
     * Second step of an order action: sends the request or opens the screen chosen by
     * event.position. Requests report success to listener through their callback. Screens opened
     * for result return with 2105, 2106 or 2107. Codes not listed fall to the default and are
     * ignored.
     */
    public static void runAction(Fragment fragment, FragmentActivity activity, OrderActionEvent event, OrderActionListener listener) {
        if (event == null) {
            return;
        }

        Context context = GenericTypeUtils.getContext(fragment, activity);
        FragmentManager fragmentManager = GenericTypeUtils.getFragmentManager(fragment, activity);
        if (context != null && fragmentManager != null) {
            switch (event.position) {
                case 101:
                    UPMy.getInstance().order_affirm(context,
                            event.orderBean.orderid,
                            new OrderAffirmCallback(context, fragmentManager, listener, event));
                    break;
                case 102:
                    if (event.orderBean.can_rejectcancel) {
                        //拒绝取消
                        UPMy.getInstance().rejectcancel(context,
                                event.orderBean.orderid,
                                new RejectCancelCallback(context, fragmentManager, listener, event));
                    } else {
                        //发货
                        Bundle args = new Bundle();
                        // The order travels as a Serializable argument. The fragment is preferred
                        // for startActivityForResult so that the 2105 result reaches this
                        // fragment's own onActivityResult.
                        args.putSerializable("ORDER_DATA", event.orderBean);
                        Intent intent = FragmentShellActivity.createIntent(context, OrderSubShipFragment.class, args);
                        if (intent != null) {
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, 2105);
                            } else if (activity != null) {
                                activity.startActivityForResult(intent, 2105);
                            }
                        }
                    }
                    break;
                case 103:
                case 104:
                case 105: {
                    // Shares the first detail line, so details must hold at least one item. The
                    // share link is built for SEND here and for RECEIVE in 213 to 215.
                    OrderListBean.ItemBean item = event.orderBean.details.get(0);
                    Bundle bundle = new Bundle();

                    LoginResultBean.LoginResultExtBean extData = ServiceUtil.getLoginData(context).ext;
                    // Without login ext data, the mycode argument is null.
                    ShareUrlBean.ItemBean url = H5Path.getShareOrderItem(context, OrderType.SEND, event.orderBean.orderid, extData != null ? extData.mycode : null);

                    bundle.putString("SHARE_TITLE", url.title);
                    bundle.putString("SHARE_CONTENT", url.content);
                    bundle.putString("SHARE_URL", url.url);
                    // The image path comes from the image loader's disk cache. If the lookup
                    // throws, SHARE_IMAGE is left out and sharing goes on without it.
                    try {
                        bundle.putString("SHARE_IMAGE",
                                ImageLoader.getInstance().getDiskCache().get(item.photo).getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ShareFragment shareFragment = new ShareFragment();
                    shareFragment.setArguments(bundle);
                    shareFragment.setShareActionListener(new OrderShareCallback(event));
                    shareFragment.show(fragmentManager, ShareFragment.class.getName());
                }
                    break;
                case 112:
                    UPMy.getInstance().agreecancel(context,
                            event.orderBean.orderid,
                            new AgreeCancelCallback(context, fragmentManager, listener, event));
                    break;
                case 113: {
                    Bundle args = new Bundle();
                    args.putSerializable("ORDER_DATA", event.orderBean);
                    Intent intent = FragmentShellActivity.createIntent(context, OrderSubUpdateExpFragment.class, args);
                    if (intent != null) {
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 2106);
                        } else if (activity != null) {
                            activity.startActivityForResult(intent, 2106);
                        }
                    }
                }
                    break;
                case 116:
                    UPMy.getInstance().order_saledel(context ,
                            event.orderBean.orderid,
                            new OrderSaleDeleteCallback(context, fragmentManager, listener, event));
                    break;
                case 121: {
                    String[] items = event.extras.getStringArray(event.position + "stringarray");
                    int result = event.extras.getInt(event.position + "int");
                    // The length check guards the index. With 3 reasons, index 2 sends items[2],
                    // while index 3 or a missing list sends nothing.
                    if (items != null && items.length > result) {
                        String reason = items[result];
                        UPMy.getInstance().order_reject(context,
                                event.orderBean.orderid,
                                reason,
                                new OrderRejectCallback(context, fragmentManager, listener, event));
                    }
                }
                    break;
                // Opens the express selection screen without a result, so coming back from it does
                // not refresh the list.
                case 122: {
                    Intent intent = FragmentShellActivity
                            .createIntent(context,
                                    DataSelectExpressFragment.class, null);
                    if (intent != null) {
                        if (fragment != null) {
                            fragment.startActivity(intent);
                        } else if (activity != null) {
                            activity.startActivity(intent);
                        }
                    }
                }
                    break;
                case 123:
                    // Passes the order's express code and number to AppDialog.openExpress; 223
                    // does the same.
                    AppDialog.openExpress(context, event.orderBean.expcode, event.orderBean.expsn);
                    break;
                case 203:
                    //确认收货
                    UPMy.getInstance().order_confirm(context ,
                            event.orderBean.orderid,
                            new OrderConfirmCallback(context, fragmentManager, listener, event));
                    break;
                case 212: {
                    String[] items = event.extras.getStringArray(event.position + "stringarray");
                    int result = event.extras.getInt(event.position + "int");
                    // Same reason lookup as 121, using the 212 keys.
                    if (items != null && items.length > result) {
                        String reason = items[result];
                        UPMy.getInstance().requestcancel(context ,
                                event.orderBean.orderid,
                                reason,
                                new RequestCancelCallback(context, fragmentManager, listener, event));
                    }
                }
                    break;
                case 213:
                case 214:
                case 215: {
                    OrderListBean.ItemBean item = event.orderBean.details.get(0);
                    Bundle bundle = new Bundle();

                    LoginResultBean.LoginResultExtBean extData = ServiceUtil.getLoginData(context).ext;
                    ShareUrlBean.ItemBean url = H5Path.getShareOrderItem(context, OrderType.RECEIVE, event.orderBean.orderid, extData != null ? extData.mycode : null);

                    bundle.putString("SHARE_TITLE", url.title);
                    bundle.putString("SHARE_CONTENT", url.content);
                    bundle.putString("SHARE_URL", url.url);
                    try {
                        bundle.putString("SHARE_IMAGE",
                                ImageLoader.getInstance().getDiskCache().get(item.photo).getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ShareFragment shareFragment = new ShareFragment();
                    shareFragment.setArguments(bundle);
                    // Uses OrderShareCallback2, while 103 to 105 use OrderShareCallback.
                    shareFragment.setShareActionListener(new OrderShareCallback2(event));
                    shareFragment.show(fragmentManager, ShareFragment.class.getName());
                }
                    break;
                case 216:
                    //删除
                    UPMy.getInstance().order_delete(context ,
                            event.orderBean.orderid,
                            new OrderDeleteCallback(context, fragmentManager, listener, event));
                    break;
                case 221: {
                    String[] items = event.extras.getStringArray(event.position + "stringarray");
                    int result = event.extras.getInt(event.position + "int");
                    // Same reason lookup as 121, using the 221 keys.
                    if (items != null && items.length > result) {
                        String reason = items[result];
                        UPMy.getInstance().order_cancel(context ,
                                event.orderBean.orderid,
                                reason,
                                new OrderCancelCallback(context, fragmentManager, listener, event));
                    }
                }
                    break;
                case 223:
                    AppDialog.openExpress(context, event.orderBean.expcode, event.orderBean.expsn);
                    break;
                case 224: {
                    Bundle args = new Bundle();
                    // Passes only the order id. A RESULT_OK return under 2107 reloads the list.
                    args.putSerializable("ORDER_ID", event.orderBean.orderid);
                    Intent intent = FragmentShellActivity.createIntent(context,
                            OrderSubCommentFragment.class, args);
                    if (intent != null) {
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 2107);
                        } else if (activity != null) {
                            activity.startActivityForResult(intent, 2107);
                        }
                    }
                }
                    break;
                default:
                    break;
            }
        }
    }

    //发出单,收到单
    public enum OrderType {
        /**
         * getType gives 1 for SEND and 2 for RECEIVE.
         */
        SEND(1), RECEIVE(2);

        private int type;

        OrderType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 订单状态.ON:订单进行中，OVER:订单完成
     */
    public enum OrderStateType {
        /**
         * Each string is two status lists joined by @ and split in the constructor. The part
         * before @ is for SEND and the part after is for RECEIVE. Example: ON with SEND gives
         * [1,2], and OVER with RECEIVE gives [5,6].
         */
        ON("[1,2]@[1,2,3,4]"),
        OVER("[3,4,5,6]@[5,6]");

        private String[] status;

        OrderStateType(String status) {
            this.status = status.split("@");
        }

        public String getStatus(OrderType orderType) {
            switch (orderType) {
                case SEND:
                    return status[0];
                case RECEIVE:
                    return status[1];
            }
            return null;
        }

        /**
         * Maps a status number to a tab state. 1 to 4 give ON; 5, 6 and any other value give OVER.
         */
        public static OrderStateType getNew(int status) {
            switch (status) {
                case 1:
                case 2:
                    return ON;
                case 3:
                case 4:
                    return ON;
                case 5:
                case 6:
                    return OVER;
                default:
                    return OVER;
            }
        }
    }
}
