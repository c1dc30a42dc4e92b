/*
 * Shows the user's favourites in a list with pull-to-refresh, load-more and a swipe menu.
 * configure is the single entry point for loading: a refresh resets page to 1, a load-more steps
 * it up, and a MeCollectLoadCallback then writes the answer into adapter, refreshLayout and
 * loadMoreContainer. The package-private view fields and page are shared with those callbacks and
 * listeners. A confirmed delete goes through MeCollectDeleteCallback, which removes the row by
 * goodsid.
 */
package com.veltarex.hera.share.ui._me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.FavsListBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity.GoodsDetailType;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.sdl.listener.DialogCallback;

import g.api.tools.GenericTypeUtils;
import g.api.app.AbsBaseFragment;
import g.api.views.loadmoreview.LoadMoreListViewContainer;

public class MeCollectFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, DialogCallback {

	private View rootView;
	private String title;

	/**
	 * These fields are package-private so the callbacks in this package can set the refresh state,
	 * the load-more footer, the adapter and page directly.
	 */
	MyPTRRefreshLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	MyPTRFatherSwipeListView listView;
	MeCollectAdapter adapter;
	/**
	 * The page last requested. MeCollectLoadCallback records it when built and may later set it
	 * again or step it back.
	 */
	int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			title = args.getString("title");
		}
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept when the view is re-created, so initViews, and with it the
		// first autoRefresh, runs only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_me_collection_layout, container, false);
			initViews(rootView);
		}
		return GenericTypeUtils.wrapView(rootView);
	}

	private void initViews(View rootView) {
		/** title **/
		((TextView) rootView.findViewById(R.id.titlebar_title)).setText(title);
		rootView.findViewById(R.id.titlebar_back).setOnClickListener(new MeCollectBackListener(this));
		/** refresh **/
		refreshLayout = (MyPTRRefreshLayout) rootView.findViewById(R.id.refresh_container);
		AppDialog.initRefreshLayout(refreshLayout, this);
		refreshLayout.setPtrHandler(new MeCollectRefreshHandler(this));
		/** loadmore **/
		loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_container);
		AppDialog.initLoadMoreContainer(loadMoreContainer);
		loadMoreContainer.setLoadMoreHandler(new MeCollectLoadMoreListener(this));
		/** listview **/
		listView = (MyPTRFatherSwipeListView) rootView.findViewById(R.id.list);
		// The header and footer are spacers one line tall. Adding the header shifts item positions
		// by one, which onItemClick corrects for.
		listView.addHeaderView(
				AppDialog.createSpaceView(rootView.getContext(), 0, (int) rootView.getResources().getDimension(R.dimen.height_line), false,
						false), null, false);
		listView.addFooterView(
				AppDialog.createSpaceView(rootView.getContext(), 0, (int) rootView.getResources().getDimension(R.dimen.height_line), false,
						false), null, false);
		listView.setRefreshLayout(refreshLayout);
		adapter = new MeCollectAdapter(rootView.getContext());
		listView.setAdapter(adapter, true);
		listView.setOnItemClickListener(this);
		listView.setMenuCreator(new MeCollectMenuCreator(this));
		listView.setOnMenuItemClickListener(new MeCollectMenuListener(this));

		refreshLayout.autoRefresh();
	}

	/** load */
	@Override
	public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
		// With no activity, nothing is sent and page stays as it was.
		if (getActivity() != null) {
			if (isLoadMore) {
				page += 1;
			} else {
				page = 1;
			}
			// page is changed before the callback is built, because the callback captures
			// fragment.page in its constructor. For example, a load-more from page 2 asks for page
			// 3, and the callback records 3.
			UPMy.getInstance().favs_list(getActivity(), page, 20,
					new MeCollectLoadCallback(this, getActivity(), isLoadMore));
		}
	}

	/** item click **/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header takes list position 0, so position is shifted back by the header count to
		// index the adapter. Rows whose can_buy is false do nothing when clicked.
		FavsListBean.DataBean item = adapter.getItem(position - listView.getHeaderViewsCount());
		if (item.can_buy) {
			AppDialog.openGoodsDetail(parent.getContext(), GoodsDetailType.SCAN, item.goodsid);
		}
	}

	/** delete **/
	@Override
	public void onDialogPositive(int position) {
		// The goodsid is passed to the callback as well, so the row is found by id after the
		// server answers rather than by position.
		FavsListBean.DataBean item = adapter.getItem(position);
		UPMy.getInstance().favs_delete(getActivity(), item.goodsid,
				new MeCollectDeleteCallback(this, getActivity(), item.goodsid));
	}

}
