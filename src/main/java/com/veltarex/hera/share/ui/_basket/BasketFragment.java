/*
 * Shopping-basket screen that shows cart items in a pull-to-refresh swipe list, with a select-all
 * toggle and batch delete, move-to-favourites and buy buttons. configure requests the cart list
 * with a BasketFragment$MyGsonCallBack_B, which fills the adapter and calls updateCartSummary. The
 * batch actions send the selected goods ids as JSON and, on success, remove those rows locally
 * rather than reloading. Buying requests an order preview and opens GoodsBuyActivity with it. The
 * refresh layout, list and adapter are package-visible so the cart-list callback can reach them.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.AppResources;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.dr.bean.BasketBean;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketFragment extends AbsBaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleView;
    MyPTRRefreshLayout refreshLayout;
    MyPTRFatherSwipeListView listView;
    BasketAdapter adapter;

    private ImageView selectAllCheck;
    private LinearLayout bottomBar;
    private LinearLayout bottomBarExtra;
    /**
     * This is the same params object the refresh layout uses, so updateCartSummary can change its
     * bottom margin in place.
     */
    private RelativeLayout.LayoutParams refreshLayoutParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is kept across view recreation, so inflation and initViews run only
        // once per fragment instance, and later calls reuse the existing tree.
        if (getContentView() == null) {
            View view = inflater.inflate(R.layout.basket_fragment, container, false);
            setContentView(view);
            initViews(view);
        }
        return GenericTypeUtils.wrapView(getContentView());
    }

    private void initViews(View cv) {
        titleView = (TextView) cv.findViewById(R.id.top_title);
        titleView.setText(AppResources.titles[3]);
        cv.findViewById(R.id.top_back).setVisibility(View.GONE);

        selectAllCheck = (ImageView) cv.findViewById(R.id.check_all);
        selectAllCheck.setOnClickListener(this);
        cv.findViewById(R.id.btn_delete).setOnClickListener(this);
        cv.findViewById(R.id.btn_move_favs).setOnClickListener(this);
        cv.findViewById(R.id.btn_buy).setOnClickListener(this);
        bottomBar = (LinearLayout) cv.findViewById(R.id.bottom_bar);
        bottomBarExtra = (LinearLayout) cv.findViewById(R.id.bottom_bar_extra);

        refreshLayout = (MyPTRRefreshLayout) cv.findViewById(R.id.ptr);
        refreshLayoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new BasketRefreshHandler(this));

        listView = (MyPTRFatherSwipeListView) cv.findViewById(R.id.list);
        listView.setRefreshLayout(refreshLayout);

        adapter = new BasketAdapter(cv.getContext());
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setMenuCreator(new BasketSwipeMenuCreator(this));
        listView.setOnMenuItemClickListener(new BasketSwipeItemListener(this));

        // Starts a refresh right after setup, so the cart loads when the screen is first shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // Skips the request when detached; isRefresh becomes the callback's isFromPTR flag.
        if (getActivity() != null) {
            UPMy.getInstance().cart_list(getActivity(),
                    new BasketFragment$MyGsonCallBack_B(this, getActivity(), isRefresh));
        }
    }

    @Override
    public void onResume() {
        // A cart change flagged elsewhere triggers one reload here. The flag is cleared first, so
        // the next resume does not reload again.
        if (App.isCartChanged()) {
            App.setCartChanged(false);
            refreshLayout.autoRefresh();
        }
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    void updateCartSummary() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // For example, with 3 goods the title reads 蟹篮(3), both bottom bars show and the list
            // gets a 45dp bottom margin. With 0 goods the bars are hidden and the margin is 0.
            int count = adapter.getGoodsCount();
            titleView.setText("蟹篮(" + count + ")");
            bottomBar.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            bottomBarExtra.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            refreshLayoutParams.bottomMargin = count == 0 ? 0 :
                    GenericTypeUtils.dp2px(refreshLayout.getContext(), 45);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all:
                // The toggle flips first. Every row whose getItemKind is 0 or 1 then takes the new
                // state, and rows of any other kind keep theirs.
                selectAllCheck.setSelected(!selectAllCheck.isSelected());
                if (adapter != null && adapter.getCount() > 0) {
                    for (BasketBean data : adapter.getData()) {
                        int i = BasketAdapter.getItemKind(data);
                        if (i == 0 || i == 1) {
                            data.isSelected = selectAllCheck.isSelected();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_delete:
                // Type 0 deletes the selected goods and type 1 moves them to favourites;
                // doBatchAction picks the request from this value.
                doBatchAction(v.getContext(), adapter.getSelectedItems(), 0);
                break;
            case R.id.btn_move_favs:
                doBatchAction(v.getContext(), adapter.getSelectedItems(), 1);
                break;
            case R.id.btn_buy:
                previewOrder(v.getContext(), adapter.getSelectedItems());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the ids of the goods in list to the delete or move-to-favourites request, chosen by
     * type. For any other type the callback is built but nothing is sent. An empty list only shows
     * a toast. On success those rows are removed from the adapter, and if none remain the empty
     * state is shown and the refresh is completed.
     */
    void doBatchAction(Context context, final List<BasketBean> list, int type) {
        if (list.size() > 0) {
            GsonCallBack<JsonElementBean> callBack = new GsonCallBack<JsonElementBean>(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    // A loading dialog appears when the request starts and is dismissed first
                    // thing in onDoSuccess.
                    showLoading(LoadingDialogFragment.newInstance(), getFragmentManager());
                }

                @Override
                protected void onDoSuccess(JsonElementBean jsonElementBean) {
                    dismissLoading();
                    // list is final so this callback removes exactly the rows that were sent.
                    adapter.removeItems(list);
                    updateCartSummary();

                    // 当删除所有数据
                    if (adapter.getCount() == 0) {
                        refreshLayout.setResultState(MyPTRRefreshLayout.STATE_EMPTY);
                        refreshLayout.refreshComplete();
                    }
                }
            };

            JSONObject param = buildGoodsIdsJson(list);
            if (type == 0) {
                // 删除
                UPMy.getInstance().cart_del(context, param, callBack);
            } else if (type == 1) {
                // 移到我的收藏
                UPMy.getInstance().cart_movefavs(context, param, callBack);
            }
        } else {
            GenericTypeUtils.showToast(context, "请至少选择一个宝贝");
        }
    }

    private void previewOrder(final Context context, final List<BasketBean> list) {
        // With nothing selected, only a toast is shown and no request is made.
        if (list.size() > 0) {
            JSONObject param = buildGoodsIdsJson(list);
            UPMy.getInstance().order_preview(context, param, new GsonCallBack<OrderPreviewBean>(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading(LoadingProgressDialogFragment.newInstance(), getFragmentManager());
                }

                @Override
                protected void onDoSuccess(OrderPreviewBean previewBean) {
                    dismissLoading();
                    // A missing or empty preview list closes the dialog and stays on this screen
                    // without any message.
                    if (previewBean.result == null || previewBean.result.list == null
                            || previewBean.result.list.size() == 0) {
                        return;
                    }
                    Intent i = new Intent(context, GoodsBuyActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The whole preview bean is passed to GoodsBuyActivity under GOODS_DATA, so
                    // its type has to match a putExtra overload.
                    i.putExtra("GOODS_DATA", previewBean);
                    startActivity(i);
                }
            });
        } else {
            GenericTypeUtils.showToast(context, "请先选择一个宝贝");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        // The click position counts header rows, so the header count is subtracted to get the
        // adapter index. For example, with one header, position 1 maps to item 0.
        BasketBean bean = adapter.getItem(p - listView.getHeaderViewsCount());
        AppDialog.openGoodsDetail(parent.getContext(),
                GoodsDetailActivity.GoodsDetailType.SCAN, bean.data.goodsid);
    }

    /**
     * Builds a JSON object whose goodsids array holds each bean's data.goodsid in list order. A
     * JSONException is only printed, and the object built so far is returned.
     */
    private JSONObject buildGoodsIdsJson(List<BasketBean> list) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (BasketBean bean : list) {
                array.put(bean.data.goodsid);
            }
            json.put("goodsids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
