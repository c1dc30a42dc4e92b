/*
 * Shows a paged list of finished goods with pull-to-refresh and load-more. Both handlers call
 * configure, which moves pageIndex and requests 20 items with a GoodsOverListCallBack that fills
 * the adapter. The root view is inflated once and reused, and tapping an item opens its goods
 * detail.
 */
package com.veltarex.hera.share.ui._home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._order.GoodsListBean;
import com.veltarex.hera.share.dr._order.UPOrder;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

public class GoodsOverListFragment extends AbsBaseFragment
		implements AdapterView.OnItemClickListener {

	private View rootView;

	MyPTRRefreshLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	ListView listView;
	GoodsOverListAdapter adapter;

	/**
	 * Page numbers start at 1; GoodsOverListCallBack reads and writes this field, so it is shared
	 * with pending requests.
	 */
	int pageIndex = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once per fragment instance, so initViews and its autoRefresh run only
		// on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_goods_list,
					container, false);
			initViews(rootView);
		}
		// the cached view is detached from its previous parent before being reused
		return GenericTypeUtils.wrapView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onFragmentStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onFragmentEnd(this);
	}

	private void initViews(View rootView) {
		((TextView) rootView.findViewById(R.id.toolbar_title)).setText("最新成交");

		rootView.findViewById(R.id.toolbar_back).setOnClickListener(
				new GoodsOverBackClickListener(this));

		refreshLayout = (MyPTRRefreshLayout) rootView
				.findViewById(R.id.refresh_frame);
		AppDialog.initRefreshLayout(refreshLayout, this);
		refreshLayout.setPtrHandler(new GoodsOverRefreshListener(this));

		loadMoreContainer = (LoadMoreListViewContainer) rootView
				.findViewById(R.id.load_more_list_view_container);
		AppDialog.initLoadMoreContainer(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new GoodsOverLoadMoreListener(
				this));

		listView = (ListView) rootView.findViewById(R.id.listview);
		// This spacer header shifts adapter positions by one, which onItemClick corrects with
		// getHeaderViewsCount.
		listView.addHeaderView(AppDialog.createSpaceView(rootView.getContext(), 0,
				(int) rootView.getResources().getDimension(R.dimen.g5), false,
				false), null, false);
		listView.addFooterView(AppDialog.createSpaceView(rootView.getContext(), 0,
				(int) rootView.getResources().getDimension(R.dimen.g5), false,
				false), null, false);

		adapter = new GoodsOverListAdapter(this, rootView.getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Starts a refresh as soon as the views exist, so the list loads without the user pulling.
		refreshLayout.autoRefresh();
	}

	@Override
	public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
		// When detached, no request is sent and pageIndex stays unchanged.
		if (getActivity() == null) {
			return;
		}
		// Load-more from page 2 asks for page 3, while a refresh always goes back to page 1. This
		// must happen before the callback is built, because the callback captures pageIndex.
		if (isLoadMore) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		UPOrder.getInstance().goodslist(getActivity(), pageIndex, 20, null,
				new GoodsOverListCallBack(this, getActivity(), isLoadMore));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With one header at position 0, a tap at position 1 maps to adapter item 0.
		GoodsListBean.DataBean bean = (GoodsListBean.DataBean) adapter
				.getItem(position - listView.getHeaderViewsCount());
		AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailActivity.GoodsDetailType.OVER, bean.goodsid);
	}

}
