/*
 * Lists goods in one region page by page, with header controls for picking the region and for
 * opening a goods search scoped to it. The region starts from the app's last known location and
 * can be changed through an address picker. The picker's result, handled in onActivityResult,
 * rebuilds regionQuery and reloads page 1. configure sets pageIndex and calls loadCityGoods, and
 * the page callback writes its results back into the shared fields pageIndex, totalCount, adapter
 * and the refresh widgets. Row helpers toggle favourite and cart state and preview a direct
 * purchase; each changes the row bean and redraws the adapter only after the server reports
 * success.
 */
package com.veltarex.hera.share.ui._find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.baidu.location.BDLocData;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.dr._find.UPCity;
import com.veltarex.hera.share.dr._goods.ListBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.OrderPreviewBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsBuyActivity;
import com.veltarex.hera.share.ui._home.SearchGoodsPreActivity;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.loading.LoadingProgressDialogFragment;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.DataSelectAddressNewFragment;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.IntBean;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.dao.AbstractDao;

import g.api.app.AbsBaseActivity;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.gevent.GEvent;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindCityActivity extends AbsBaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView regionText;
    private ImageView locateButton;
    /**
     * Package-private, like the other list fields, because the page callback class reads and
     * writes them.
     */
    MyPTRRefreshLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    MyPTRFatherSwipeListView listView;
    FindGoodsAdapter adapter;

    List<FindXieYouListBean.Data> dataList = new ArrayList<FindXieYouListBean.Data>();
    /**
     * Holds the 1-based page of the latest request. configure resets it or steps it, and the page
     * callback confirms it or rolls it back.
     */
    int pageIndex = 1;
    int totalCount = 0;
    /**
     * The region filter sent as "region". While it is empty, configure sends no request at all.
     */
    private String regionQuery;
    /**
     * The address returned by the picker. While it is null, the locate button searches around the
     * current location instead.
     */
    AddressResultBean selectedAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_find_city);
        initViews();
    }

    private void initViews() {

        backButton = (ImageView)this.findViewById(R.id.common_back_image);
        regionText = (TextView)this.findViewById(R.id.findcity_region_text);
        locateButton = (ImageView)this.findViewById(R.id.common_func_mid);

        locateButton.setVisibility(View.VISIBLE);
        locateButton.setImageResource(R.drawable.icon_locate);
        locateButton.setPadding(0, GenericTypeUtils.dp2px(this, 13),
                0, GenericTypeUtils.dp2px(this, 13));
        // Joins the non-empty location parts with commas, e.g. province P, city C, district D
        // gives "P,C,D"; with no city it gives "P,D".
        if (App.getLocation() != null) {
            AddressResultBean addressResult = new AddressResultBean();
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(App.getLocation().province)) {
                buffer.append(App.getLocation().province+",");
            }
            if (!TextUtils.isEmpty(App.getLocation().city)) {
                buffer.append(App.getLocation().city+",");
            }
            if (!TextUtils.isEmpty(App.getLocation().district)) {
                buffer.append(App.getLocation().district);
            }
            addressResult.setRegion(buffer.toString());
            // The two formatRegion calls differ only in their flags. The first result becomes the
            // visible label, and both results joined by a comma form regionQuery.
            String regionText = AppDialog.formatRegion(addressResult.getRegion(), true, false, false);
            regionQuery = regionText + "," + AppDialog.formatRegion(addressResult.getRegion(), false, true, false);
            this.regionText.setText(regionText);
        } else {
            // With no location, regionQuery stays null, so nothing loads until a region is picked.
            regionText.setText("未定位");
        }
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
        // setCompoundDrawables draws a drawable only at the bounds it already has, so the bounds
        // are set from its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        regionText.setCompoundDrawables(null, null, drawable, null);
        regionText.setCompoundDrawablePadding(GenericTypeUtils.dp2px(this, 5)); //设置图片和text之间的间距
        regionText.setOnClickListener(this);

        backButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);

        // 刷新
        refreshLayout = (MyPTRRefreshLayout)this.findViewById((R.id.common_refresh));
        loadMoreContainer = (LoadMoreListViewContainer)this.findViewById(R.id.common_load_more_container);
        listView = (MyPTRFatherSwipeListView)this.findViewById(R.id.common_listview);
        AppDialog.initRefreshLayout(refreshLayout, FindCityActivity.this);
        refreshLayout.setPtrHandler(new FindCityRefreshListener(FindCityActivity.this));

        AppDialog.initLoadMoreContainer(loadMoreContainer);
        loadMoreContainer.setLoadMoreHandler(new FindCityLoadMoreListener(FindCityActivity.this));

        // Spacer header and footer rows are not selectable. The header shifts the positions that
        // the list reports by one.
        listView.addHeaderView(
                AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_spacer_height), false, false),
                null, false);
        listView.addFooterView(
                AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_spacer_height), false, false),
                null, false);
        listView.setRefreshLayout(refreshLayout);
        listView.setMenuCreator(new FindCityMenuCreator(FindCityActivity.this));
        listView.setOnMenuItemClickListener(new FindCityMenuItemListener(FindCityActivity.this));
        listView.setOnItemClickListener(new FindCityItemClickListener(FindCityActivity.this));
        refreshLayout.autoRefresh();
        adapter = new FindGoodsAdapter(FindCityActivity.this);
        adapter.setPlaceholderRes(R.drawable.default_goods);
        adapter.setShowHeader(true);
        adapter.setShowFooter(true);
        listView.setAdapter(adapter, true);
    }

    /**
     * 加载城市的物品
     * @param regionQuery
     */
    private void loadCityGoods(String regionQuery) {
        SafeJsonObject paramJsonObject = new SafeJsonObject();
        paramJsonObject.put("region", regionQuery);
        // The page size of 20 must match the 20 passed to hasMore in the callback. A page after the
        // first is a load-more, whose failure is reported on the footer.
        UPCity.getInstance().getCityGoodslist(FindCityActivity.this, pageIndex, 20,
                paramJsonObject, new FindCityActivity$MyGsonCallBack_City(FindCityActivity.this, FindCityActivity.this, pageIndex > 1));
    }

    /**
     * 收藏或取消收藏
     * @param xieYouListBean
     */
    protected void toggleFavorite(final ListBean.DataBean xieYouListBean) {
        // Nothing further happens unless ensureLoggedIn returns true.
        if (ServiceUtil.ensureLoggedIn(FindCityActivity.this)) {
            // A user cannot favourite goods they posted, judged by matching the login uid against
            // from_uid.
            if (ServiceUtil.getLoginData(this).uid.equals(xieYouListBean.from_uid)) {
                GenericTypeUtils.showToast(this, "不能收藏自己的物品哦");
            } else {
                // The request carries the opposite of the current is_fav. The bean is flipped only
                // in onDoSuccess, so the row keeps its old state until the server succeeds.
                UPGoods.getInstance().praiseOrfav(FindCityActivity.this, xieYouListBean.goodsid,
                        false, !xieYouListBean.is_fav, new GsonCallBack<IntBean>(FindCityActivity.this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading(LoadingDialogFragment.newInstance(), getSupportFragmentManager());
                            }

                            @Override
                            protected void onDoSuccess(IntBean gsonModel) {
                                dismissLoading();
                                xieYouListBean.is_fav = !xieYouListBean.is_fav;
                                GenericTypeUtils.showToast(context, xieYouListBean.is_fav
                                        ? "收藏成功"
                                        : "取消收藏成功");
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        }
    }

    /**
     * 加入或移除购物车
     * @param xieYouListBean
     */
    protected void toggleCart(final ListBean.DataBean xieYouListBean) {
        if (ServiceUtil.ensureLoggedIn(FindCityActivity.this)) {
            // is_cart chooses between the add request and the delete request.
            if (!xieYouListBean.is_cart) {// add
                UPMy.getInstance().cart_add(FindCityActivity.this, xieYouListBean.goodsid, new GsonCallBack<JsonElementBean>(FindCityActivity.this) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean gsonModel) {
                        dismissLoading();
                        // Sets the app-wide cart-changed flag on both add and remove.
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "加入蟹篮成功");
                        xieYouListBean.is_cart = true;
                        adapter.notifyDataSetChanged();

                    }
                });
            } else { // delete
                // The delete endpoint takes an array of ids under "goodsids"; here it always holds
                // the single id of this row.
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    array.put(xieYouListBean.goodsid);
                    jsonObject.put("goodsids", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GsonCallBack<JsonElementBean> deleteCallBack = new GsonCallBack<JsonElementBean>(FindCityActivity.this) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
                    }

                    @Override
                    protected void onDoSuccess(JsonElementBean gsonModel) {
                        dismissLoading();
                        App.setCartChanged(true);
                        GenericTypeUtils.showToast(context, "移除蟹篮成功");
                        xieYouListBean.is_cart = false;
                        adapter.notifyDataSetChanged();
                    }
                };
                UPMy.getInstance().cart_del(FindCityActivity.this, jsonObject, deleteCallBack);
            }
        }
    }

    /**
     * 立即购买
     * @param goodsId
     */
    final void previewOrder(String goodsId) {
        // The preview request uses the same "goodsids" array shape as the cart delete, with just
        // this one id.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            array.put(goodsId);
            jsonObject.put("goodsids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPMy.getInstance().order_preview(FindCityActivity.this, jsonObject, new GsonCallBack<OrderPreviewBean>(FindCityActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(LoadingProgressDialogFragment.newInstance(), getSupportFragmentManager());
            }

            @Override
            protected void onDoSuccess(OrderPreviewBean gsonModel) {
                dismissLoading();
                // The buy screen opens only when the preview returns at least one item; otherwise
                // only the loading dialog is closed.
                if (gsonModel.result != null && gsonModel.result.list != null
                && gsonModel.result.list.size() != 0) {
                    Intent intent = new Intent(context, GoodsBuyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("GOODS_DATA", gsonModel);
                    intent.putExtra("ForDirectBuy", true);
                    // onActivityResult handles only request code 1146, so a result for 2104 takes
                    // no action in this class.
                    startActivityForResult(intent, 2104);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back_image:
                finish();
                break;
            case R.id.findcity_region_text:
                // Without a location the bundle stays empty, and the picker opens with no
                // coordinates or options.
                Bundle bundle = new Bundle();
                BDLocData bdLocData = App.getLocation();
                if (bdLocData != null) {
                    bundle.putDouble("lat", bdLocData.latitude);
                    bundle.putDouble("lng", bdLocData.longitude);
                    bundle.putBoolean("isloc", true);
                    bundle.putInt("levelCounts", 2);
                    bundle.putString("from_where", "from_find_city");
                }
                Intent intent = FragmentShellActivity.createIntent(this, DataSelectAddressNewFragment.class, bundle);
                // createIntent can return null, in which case no picker opens.
                if (intent != null) {
                    startActivityForResult(intent, 1146);
                }
                break;
            case R.id.common_func_mid:
                resolveRegion();
                break;
        }
    }

    /**
     * 位置搜索
     */
    private void resolveRegion() {
        // A picked address is resolved against the local REGION table; without one, the current
        // location is used.
        if (this.selectedAddress != null) {
            DaoHelper helper = new DaoHelper(this);
            AbstractDao dao = helper.getDao(DataType.REGION);
            long count = DaoHelper.count(dao);
            if (count == 0) {
                // subscribe REGION
                new FindCityDaoSubscriber(this, FindCityActivity.class.getName() + "REGION", dao);
                MobileDataService.check(this, DataType.REGION, new GEvent(FindCityActivity.class.getName() + "REGION"));
            } else {
                // Loads every stored region and matches the picked address by its full name.
                List<RegionResultBean> regionDataList = DaoHelper.loadAll(dao, RegionResultBean.class);
                RegionResultBean regionItem = findMatchingRegion(regionDataList, selectedAddress);
                openSearch(regionItem);
            }
        } else {
            // With neither a picked address nor a location, the button does nothing.
            if (App.getLocation() == null) {
                return;
            }
            // Builds a region on the fly from the current location: regionQuery as the full name,
            // the district as the name, and the device coordinates.
            RegionResultBean regionItem = new RegionResultBean();
            regionItem.setFullname(regionQuery);
            regionItem.setName(App.getLocation().district);
            regionItem.setLat(App.getLocation().latitude);
            regionItem.setLng(App.getLocation().longitude);
            openSearch(regionItem);
        }
    }

    /**
     * 搜索详情
     * @param regionItem
     */
    void openSearch(RegionResultBean regionItem) {
        // CLEAR_TOP reuses an existing search screen on the back stack rather than stacking
        // another one.
        Intent intent = new Intent(FindCityActivity.this, SearchGoodsPreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SearchGoodsPreActivity.CITY_KEY, regionItem);
        intent.putExtra("", "");
        startActivity(intent);
    }

    /**
     * Returns the first region whose full name equals the picked region string, e.g. "A,B,C"
     * matches a candidate with full name "A,B,C". With no match it returns a new empty
     * RegionResultBean, never null.
     */
    RegionResultBean findMatchingRegion(List<RegionResultBean> regionDataList, AddressResultBean pickedAddress) {
        RegionResultBean regionItem = new RegionResultBean();
        for (int i = 0; i < regionDataList.size(); i++) {
            RegionResultBean candidate = regionDataList.get(i);
            if (pickedAddress.getRegion().equals(candidate.getFullname())) {
                return candidate;
            }
        }
        return regionItem;
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
        // A refresh restarts at page 1, while a load-more steps from page 2 to 3. The page index
        // changes even when no request follows.
        if (!isLoadMore) pageIndex = 1;
        else pageIndex++;
        if (!TextUtils.isEmpty(regionQuery)) {
            loadCityGoods(regionQuery);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1146:
                    if (data != null) {
                        selectedAddress = (AddressResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                        // Requires text after the last comma: "P,C,D" has length 5 against 3+1 and
                        // passes, while "P,C," has length 4 against 4 and is ignored. A region
                        // with no comma passes whenever it is non-empty.
                        if (selectedAddress != null && selectedAddress.getRegion().length() > selectedAddress.getRegion().lastIndexOf(",")+1) {
                            double lat = selectedAddress.getLat();
                            double lng = selectedAddress.getLng();
                            String address = selectedAddress.getAdress();
                            // Builds the label and regionQuery in the same way initViews does for
                            // the located address.
                            String regionText = AppDialog.formatRegion(selectedAddress.getRegion(), true, false, false);
                            regionQuery = regionText + "," + AppDialog.formatRegion(selectedAddress.getRegion(), false, true, false);
                            this.regionText.setText(regionText);
                            // Reloads from page 1 for the newly picked region.
                            configure(false, false);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
