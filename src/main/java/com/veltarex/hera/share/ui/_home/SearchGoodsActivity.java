/*
 * Drives a goods search screen: a text box, four tab headers that each open a dropdown (sort,
 * goods type, region and a filter view), a tag strip holding the current choices, and a
 * pull-to-refresh list with load-more paging. Search triggers such as the keyboard's search key
 * and each dropdown choice end in loadGoods. That method builds request parameters from the tag
 * strip and the text box, and SearchGoodsListCallBack writes the reply back into page and the
 * adapter. Row actions for favorites, cart and direct buy check login first, then send requests
 * whose callbacks change the row's DataBean and redraw the adapter.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.ListBean.DataBean;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.dr.bean.GoodsSortBean;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity.GoodsDetailType;
import com.veltarex.hera.share.ui.views.DataSelectSortListView;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.views.DataSelectGoodsTypeListView;
import com.veltarex.service.ui.views.DataSelectRegionListView;
import com.veltarex.service.ui.views.ItemEventListener;
import com.veltarex.service.ui.views.SelectItem;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.SafeJsonObject;
import g.api.tools.ghttp.ValueUtils;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsActivity extends AbsBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ItemEventListener {

	private XEditText searchEditText;
	private RelativeLayout filterPanel;
	protected SearchGoodsFlowView flowView;

	/**
	 * Fields left without private, such as this one, page, loadMoreContainer and adapter, are read
	 * and written directly by the callback classes in this package.
	 */
	MyPTRRefreshLayout refreshLayout;

	// 下拉控制区域
	private LinearLayout[] controlLayouts = new LinearLayout[] { null, null, null, null };
	// 控制区域中的箭头图标
	private ImageView[] controlArrows = new ImageView[] { null, null, null, null };
	// 下拉菜单选择区域
	private View[] dropdownViews = new View[] { null, null, null, null };

	/**
	 * One-based page of the latest request. loadGoods sets it before sending, and
	 * SearchGoodsListCallBack restores the requested page on success or lowers it after a failed
	 * load-more.
	 */
	int page = 1;
	LoadMoreListViewContainer loadMoreContainer;
	MyPTRFatherSwipeListView listView;
	GoodsListAdapter adapter;

	// 箭头反转动画
	private Animation[] showAnimations = new Animation[] { null, null, null, null };
	/**
	 * Both animation arrays, panelOpened and the control arrays share one tab index from 0 to 3,
	 * in the same order as dropdownViews: sort, goods type, region, filter.
	 */
	private Animation[] hideAnimations = new Animation[] { null, null, null, null };
	/**
	 * True for the tab whose dropdown is showing; toggleDropdown closes every other open tab
	 * whenever it opens one.
	 */
	private boolean[] panelOpened = new boolean[] { false, false, false, false };

	/**
	 * Tab index that the backdrop tap and each dropdown choice toggle. It starts at -1, which
	 * matches no tab; this class only reads it.
	 */
	int currentIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_goods);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onActivityStart(SearchGoodsActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onActivityEnd(SearchGoodsActivity.this);
	}

	/**
	 * Must run after setContentView, because it finds every view by id; it also builds the arrow
	 * animations and wires every listener back to this activity.
	 */
	private void initViews() {
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setTextColor(GenericTypeUtils.createColorStateList(0xff09bb07, Color.BLACK, Color.BLACK, 0xff09bb07));
		tv_cancel.setOnClickListener(this);

		searchEditText = (XEditText) findViewById(R.id.et_search);
		// Limits the query to 15 characters and makes the keyboard's action key a search key,
		// which onEditorAction handles.
		searchEditText.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		searchEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEditText.getEditText().setOnEditorActionListener(this);
		searchEditText.getEditText().setPadding(0, 0, 0, 0);

		// 绑定下拉控制区域
		for (int i = 0; i < controlLayouts.length; i++) {
			// Ids are looked up by name, ll_control_0 to ll_control_3 and iv_control_0 to
			// iv_control_3, so the layout needs all four of each; a missing layout makes the
			// click-listener call below throw NullPointerException.
			controlLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("ll_control_" + i, "id", getPackageName()));
			controlArrows[i] = (ImageView) findViewById(getResources().getIdentifier("iv_control_" + i, "id", getPackageName()));
			controlLayouts[i].setOnClickListener(controlClickListener);
			// The tag carries the tab index, so one shared click listener can serve all four
			// headers.
			controlLayouts[i].setTag(i);

			// Show turns the arrow from 0 to 180 degrees about its centre and holds it there
			// through setFillAfter; hide runs from -180 to 0 without fill, so it ends at the
			// resting angle.
			showAnimations[i] = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			hideAnimations[i] = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

			showAnimations[i].setDuration(300);
			showAnimations[i].setFillAfter(true);
			hideAnimations[i].setDuration(300);
		}

		// 下拉菜单高度
		final int panelHeight = getResources().getDisplayMetrics().heightPixels - GenericTypeUtils.dp2px(this, 96)
				- GenericTypeUtils.getStatusBarHeight(this);

		dropdownViews[0] = (DataSelectSortListView) findViewById(R.id.dsv_sort);
		dropdownViews[1] = (DataSelectGoodsTypeListView) findViewById(R.id.dsv_goods_type);
		dropdownViews[2] = (DataSelectRegionListView) findViewById(R.id.dsv_region);
		dropdownViews[3] = (SearchGoodsFilterView) findViewById(R.id.filter_view);
		// panelHeight is the screen height minus 96dp and the status bar. Sort and type take the
		// smaller of 70% of it and 160dp or 360dp, region takes 70%, and the filter view keeps its
		// layout height. Example: 2000px screen, density 3, 75px status bar gives 2000-288-75 =
		// 1637; 70% is 1145.9, so sort gets min(1145.9, 480) = 480px and region 1145px.
		dropdownViews[0].getLayoutParams().height = (int) Math.min(panelHeight * 0.7, GenericTypeUtils.dp2px(this, 160));
		dropdownViews[1].getLayoutParams().height = (int) Math.min(panelHeight * 0.7, GenericTypeUtils.dp2px(this, 360));
		dropdownViews[2].getLayoutParams().height = (int) (panelHeight * 0.7);
		((DataSelectSortListView) dropdownViews[0]).setDataSelectListener(this);
		((DataSelectGoodsTypeListView) dropdownViews[1]).setDataSelectListener(this);
		((DataSelectRegionListView) dropdownViews[2]).setDataSelectListener(this);
		((SearchGoodsFilterView) dropdownViews[3]).setDataSelectListener(this);

		// Backdrop shown behind an open dropdown; tapping it reaches onClick, which toggles
		// currentIndex.
		filterPanel = (RelativeLayout) findViewById(R.id.rl_panel);
		filterPanel.setOnClickListener(this);

		// 筛选标签管理类
		flowView = (SearchGoodsFlowView) findViewById(R.id.fv_selected);
		// Changes to the tag strip go to a retry listener, and the strip is linked to the filter
		// view it reads its filter tags from.
		flowView.setDataChangeListener(new SearchGoodsRetryListener(this));
		flowView.setSearchGoodsFilterView((SearchGoodsFilterView) dropdownViews[3]);

		refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.prl_root);

		AppDialog.initRefreshLayout(refreshLayout, this);
		// Pull-to-refresh and load-more are handed to listener classes in this package, each
		// holding this activity.
		refreshLayout.setPtrHandler(new SearchGoodsRefreshListener(this));

		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_container);
		AppDialog.initLoadMoreContainer(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new SearchGoodsLoadMoreListener(this));

		listView = (MyPTRFatherSwipeListView) findViewById(R.id.ptr_list);
		listView.setRefreshLayout(refreshLayout);
		listView.setMenuCreator(new SearchGoodsSwipeMenuCreator(this));
		listView.setOnMenuItemClickListener(new SearchGoodsMenuItemListener(this));
		// The spacer header shifts every adapter position by the header count, which onItemClick
		// subtracts.
		listView.addHeaderView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_item_bottom_padding), false, false), null, false);
		listView.addFooterView(AppDialog.createSpaceView(this, 0, (int) getResources().getDimension(R.dimen.list_item_bottom_padding), false, false), null, false);

		adapter = new GoodsListAdapter(this);
		adapter.setSelectedPosition(R.drawable.icon_mine_favorite_sel);
		adapter.setSelectMode(true);
		adapter.setEditMode(true);

		listView.setAdapter(adapter, true);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel closes the screen; a backdrop tap toggles the tab in currentIndex.
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;

		case R.id.rl_panel:
			toggleDropdown(currentIndex);
			break;
		}
	}

	/**
	 * Opens the dropdown at index, or closes it if it is open, and closes every other open
	 * dropdown. The backdrop is shown on open and hidden only when the toggled tab itself closes,
	 * and the keyboard is hidden before opening. Example: tab 1 open, toggleDropdown(2) hides tab
	 * 1 and reverses its arrow, then shows tab 2 while the backdrop stays. An index outside 0..3
	 * matches no tab, so only the closing branch runs.
	 */
	void toggleDropdown(int index) {
		for (int i = 0; i < controlLayouts.length; i++) {
			if (i == index) {
				if (!panelOpened[i]) {
					panelOpened[i] = true;
					GenericTypeUtils.hideKeyboard((View) searchEditText.getEditText());
					filterPanel.setVisibility(View.VISIBLE);
					dropdownViews[i].setVisibility(View.VISIBLE);
					controlArrows[i].startAnimation(showAnimations[i]);
				} else {
					panelOpened[i] = false;
					filterPanel.setVisibility(View.GONE);
					dropdownViews[i].setVisibility(View.GONE);
					controlArrows[i].startAnimation(hideAnimations[i]);
				}
			} else {
				if (panelOpened[i]) {
					panelOpened[i] = false;
					dropdownViews[i].setVisibility(View.GONE);
					controlArrows[i].startAnimation(hideAnimations[i]);
				}
			}
		}
	}

	@Override
	public void onItemEvent(View view, int groupId, int position, Bundle extras) {
		// Each dropdown reports its choice here, keyed by the reporting view's id. Every case
		// stores the choice on the tag strip, redraws the tags, closes the dropdown and reloads
		// page 1 as a search.
		switch (view.getId()) {
		case R.id.dsv_region:
			RegionResultBean region = (RegionResultBean) extras.getSerializable("DATA_SELECT_RESULT_DATA");
			flowView.setRegionData(region);
			flowView.refreshTags();
			toggleDropdown(currentIndex);
			loadGoods(false, true, true);
			break;

		case R.id.dsv_sort:
			GoodsSortBean sort = (GoodsSortBean) extras.getSerializable("DATA_SELECT_RESULT_DATA");
			flowView.setSortData(sort);
			flowView.refreshTags();
			toggleDropdown(currentIndex);
			loadGoods(false, true, true);
			break;

		case R.id.dsv_goods_type:
			GoodsTypeResultBean type = (GoodsTypeResultBean) extras.getSerializable("DATA_SELECT_RESULT_DATA");
			// A null selection is replaced by a bean that carries only a fixed label and no type
			// id, so a tag is still shown, while loadGoods sends typeid only for a non-empty id.
			if (type == null) {
				type = new GoodsTypeResultBean();
				type.setTypename("全部分类");
			}
			flowView.setTypeData(type);
			flowView.refreshTags();
			toggleDropdown(currentIndex);
			loadGoods(false, true, true);
			break;
		case R.id.filter_view:
			flowView.setFilterDatas();
			flowView.refreshTags();
			toggleDropdown(currentIndex);
			loadGoods(false, true, true);
			break;
		}
	}

	// 商品列表请求
	protected void loadGoods(boolean isLoadMore, boolean isReloadToken, boolean isSearch) {
		// Load-more moves page forward by one and any other load restarts at 1; the callback built
		// at the end of this method records this page as its requested page.
		if (isLoadMore) {
			page += 1;
		} else {
			page = 1;
		}

		// Each filter key is added only when the tag strip or text box holds a value for it, so a
		// blank box with no tags sends only the page and size.
		SafeJsonObject param = new SafeJsonObject();
		if (flowView.getUserData()!= null) {
			param.put("to_uid", flowView.getUserData().getUid());
		}
		if (flowView.getSortData() != null) {
			param.put("sortfield", flowView.getSortData().sortfield);
			param.put("sortorder", flowView.getSortData().sortorder);
		}
		if (flowView.getTypeData() != null && !GenericTypeUtils.isEmpty((CharSequence) flowView.getTypeData().getTypeid())) {
			param.put("typeid", flowView.getTypeData().getTypeid());
		}
		if (flowView.getRegionData() != null) {
			param.put("region", flowView.getRegionData().getFullname());
		}
		// The text goes as typed, without trimming; an empty box sends no keyword.
		String searchTxt = searchEditText.getEditText().getText().toString();
		if (searchTxt.length() > 0) {
			param.put("keyword", searchTxt);
		}
		
		if(flowView.getLoveDatas() != null && flowView.getLoveDatas().size() != 0){
			// Only the first entry's selected flag is used, unboxed into the isfree boolean.
			param.put("isfree", ValueUtils.unboxBoolean(((SelectItem) flowView.getLoveDatas().get(0)).selected));
		}
		
		if(flowView.getOverDatas() != null && flowView.getOverDatas().size() != 0){
			// status is a list of codes: [4, 5] when the first entry is selected, otherwise [2, 4,
			// 5].
			JSONArray ary = new JSONArray();
			if(ValueUtils.unboxBoolean(((SelectItem) flowView.getOverDatas().get(0)).selected)){
				ary.put(4);
				ary.put(5);
			}else{
				ary.put(2);
				ary.put(4);
				ary.put(5);
			}
			param.put("status", ary);
		}
		
		// Unlike the two lists above, these three are sent whenever they are non-null, even if
		// empty, each joined into one value by the tag strip.
		if(flowView.getUsagesDatas() != null){
			param.put("usages", flowView.joinFeatureNames(flowView.getUsagesDatas()));
		}
		
		if(flowView.getInterestDatas()!= null){
			param.put("interestid", flowView.joinInterestIds(flowView.getInterestDatas()));
		}
		
		if(flowView.getNewlevelDatas()!= null){
			param.put("newlevel", flowView.joinFeatureNames(flowView.getNewlevelDatas()));
		}
		
		// The price bounds are sent independently, so either end may be open.
		if(flowView.getPriceMinData() != null){
			param.put("pricebegin", flowView.getPriceMinData());
		}
		
		if(flowView.getPriceMaxData() != null){
			param.put("priceend", flowView.getPriceMaxData());
		}
		
		// Asks for 20 items per page; SearchGoodsListCallBack passes the same 20 to hasMore.
		UPGoods.getInstance().list(this, page, 20, param, new SearchGoodsListCallBack(this, this, isLoadMore, isSearch));
	}

	// 控制区域点击事件监听
	private View.OnClickListener controlClickListener = new SearchGoodsTabClickListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Subtracting the header count maps list position 1 to item 0. Traded items open the
		// detail screen in OVER mode, all others in SCAN mode.
		DataBean item = adapter.getItem(position - listView.getHeaderViewsCount());
		if (item.is_trade) {
			AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailType.OVER, item.goodsid);
		} else {
			AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailType.SCAN, item.goodsid);

		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Consumes only the search action, hiding the keyboard and reloading page 1; any other
		// action returns false so the text view's default handling runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			GenericTypeUtils.hideKeyboard(v);
			loadGoods(false, true, true);
			return true;
		}
		return false;
	}

	/**
	 * Gives helpers in this package the goods-type dropdown; only valid after initViews has filled
	 * dropdownViews.
	 */
	protected DataSelectGoodsTypeListView getGoodsTypeView() {
		return (DataSelectGoodsTypeListView) dropdownViews[1];
	}

	/**
	 * Stops when ensureLoggedIn is false or when the logged-in uid equals the item's owner uid.
	 * Otherwise it asks the server to set favorite to the opposite of is_fav, and FavoriteCallBack
	 * flips the local flag on success.
	 */
	void toggleFavorite(Context context, final DataBean item) {
		// 判断是否已经登录
		if (!ServiceUtil.ensureLoggedIn(context)) {
			return;
		}
		// 不能收藏自己的物品
		if (ServiceUtil.getLoginData(context).uid.equals(item.from_uid)) {
			GenericTypeUtils.showToast(context, "不能收藏自己的物品哦");
			return;
		}
		UPGoods.getInstance().praiseOrfav(context, item.goodsid, false, !item.is_fav,
				new FavoriteCallBack(this, context, item));
	}

	final void toggleCart(final Context context, final DataBean item) {
		// 判断是否已经登录
		if (!ServiceUtil.ensureLoggedIn(context)) {
			return;
		}
		// is_cart picks the request: add sends just the goods id, while removal sends a body of
		// the form {"goodsids":[id]}. The matching callback sets the flag on success, so taps
		// alternate between the two.
		if (!item.is_cart) {
			UPMy.getInstance().cart_add(this, item.goodsid, new AddCartCallBack(this, this, item));
		} else {
			JSONObject paramObj = new JSONObject();
			try {
				JSONArray array = new JSONArray();
				array.put(item.goodsid);
				paramObj.put("goodsids", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RemoveCartCallBack rsCB = new RemoveCartCallBack(this, context, item);

			UPMy.getInstance().cart_del(context, paramObj, rsCB);
		}
	}

	// 下单预览
	final void previewOrder(final Context context, final DataBean item) {
		// 判断是否已经登录
		if (!ServiceUtil.ensureLoggedIn(context)) {
			return;
		}
		// Sends the same one-id goodsids body as cart removal; OrderPreviewCallBack opens the buy
		// screen under request code 2104 when the preview has items.
		JSONObject obj = new JSONObject();
		try {
			JSONArray ary = new JSONArray();
			ary.put(item.goodsid);
			obj.put("goodsids", ary);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OrderPreviewCallBack callback = new OrderPreviewCallBack(this, context);
		UPMy.getInstance().order_preview(context, obj, callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 2104, the buy screen started from OrderPreviewCallBack,
		// starts a pull-to-refresh of the list; other codes and results do nothing here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2104:
				// 更新列表
				refreshLayout.autoRefresh();
				break;

			default:
				break;
			}
		}
	}
}
