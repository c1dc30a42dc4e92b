/*
 * Runs the message list tab: a pull-to-refresh list whose rows come from MessageListAdapter and
 * whose data lives in the hosting MainActivity's message manager. configure loads the data. For a
 * logged-in user it connects the chat service and posts a RefreshListRunnable on the handler.
 * Otherwise it clears the list, shows a not-logged-in state and opens login. EventBus events of
 * type 20 start a refresh, and type 21 redraws the list after the data changes.
 */
package com.veltarex.hera.share.ui._message;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.AppResources;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui.views.MyPTRFatherSwipeListView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

/**
 * 
 * 消息
 * 
 * */
public class MessageFragment extends AbsBaseFragment implements OnItemClickListener,
		DialogCallback {

	/**
	 * This variable created for execute some operations delay
	 */
	private Handler handler;

	/**
	 * listView
	 **/
	MyPTRFatherSwipeListView listView;

	/**
	 * refreshLayout
	 **/
	MyPTRRefreshLayout refreshLayout;

	/**
	 * activity
	 **/
	MainActivity activity;

	/************************************************************
	 * life cycle
	 ***********************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives events from
		// creation until destruction.
		EventBus.getDefault().register(this);
		handler = new Handler();
		activity = (MainActivity) getActivity();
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
	public void onDestroy() {
		if (handler != null) {
			// Drops any RefreshListRunnable still queued, so it cannot run after the fragment is
			// destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		EventBus.getDefault().unregister(this);
		// Clearing activity makes onDialogPositive's null check skip any late callback.
		activity = null;
		super.onDestroy();
	}

	/************************************************************
	 * life cycle
	 ***********************************************************/

	/************************************************************
	 * contentView & data
	 ***********************************************************/
	/**
	 * adapter
	 **/
	MessageListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept. Later calls reuse it, so initViews and its
		// autoRefresh run only on the first call.
		if (getContentView() == null) {
			View view = inflater.inflate(R.layout.fragment_message, container,
					false);
			setContentView(view);
			initViews(view);
		}
		return GenericTypeUtils.wrapView(getContentView());
	}

	private void initViews(View view) {
		TextView tv = (TextView) view.findViewById(R.id.tv_bar_title);
		tv.setText(AppResources.titles[1]);
		view.findViewById(R.id.btn_bar_right).setVisibility(View.GONE);
		refreshLayout = (MyPTRRefreshLayout) view
				.findViewById(R.id.ptr_ly);
		AppDialog.initRefreshLayout(refreshLayout, this);
		MessageRefreshListener ptrHandler = new MessageRefreshListener(this);
		refreshLayout.setPtrHandler(ptrHandler);
		listView = (MyPTRFatherSwipeListView) view
				.findViewById(R.id.list_view);
		// Header and footer spacers are added as non-selectable. The header shifts list positions,
		// which onItemClick corrects for.
		listView.addHeaderView(AppDialog.createSpaceView(view.getContext(),
				0, (int) view.getResources().getDimension(R.dimen.distance8),
				false, false), null, false);
		listView.addFooterView(AppDialog.createSpaceView(view.getContext(),
				0, (int) view.getResources().getDimension(R.dimen.distance8),
				false, false), null, false);
		listView.setRefreshLayout(refreshLayout);
		adapter = new MessageListAdapter(view.getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setMenuCreator(new DeleteMenuCreator(this));
		listView.setOnMenuItemClickListener(new SwipeMenuItemListener(this));
		refreshLayout.autoRefresh();
	}

	@Override
	public void onDialogPositive(int index) {
		// index is used as an adapter position exactly as given, and the view is updated only if
		// the manager reports that the item was removed.
		if (activity != null
				&& activity.getMessageManager().removeItem(
						adapter.getItem(index))) {
			adapter.notifyDataSetChanged();
			// When a removal leaves zero items, the layout switches to the empty state instead of
			// content.
			refreshLayout
					.setResultState(adapter.getCount() == 0 ? MyPTRRefreshLayout.STATE_EMPTY : MyPTRRefreshLayout.STATE_CONTENT);
			refreshLayout.refreshComplete();
		}
	}

	@Override
	public void configure(boolean isLoadMore,
			boolean isRefresh, int... extra) {
		// A detached fragment has no activity to check login against, so the refresh is dropped.
		if (getActivity() == null) {
			return;
		}
		if (ServiceUtil.hasLoginData(getActivity())) {
			ChatUtils.connChatService(getActivity(), true);
			// Loading runs later, through the handler created in onCreate on the fragment's
			// thread.
			handler.post(new RefreshListRunnable(this));
		} else {
			adapter.setItems(null);
			adapter.notifyDataSetChanged();
			refreshLayout.setResultOtherError("您没有登录");
			refreshLayout.setResultState(MyPTRRefreshLayout.STATE_OTHER_ERROR);
			refreshLayout.refreshComplete();
			// A refresh started by event 20 shows the not-logged-in state without opening login,
			// and clears the flag.
			if (pendingRefresh) {
				pendingRefresh = false;
			} else {
				ServiceUtil.startLogin(getActivity());
			}
		}
	}

	private boolean pendingRefresh = false;// 由事件触发的刷新不再弹出登录

	public void onEventMainThread(MessageEvent event) {
		if (event != null) {
			switch (event.type) {
			case 20: {
				pendingRefresh = true;
				// The flag is set before autoRefresh, so a refresh that reaches configure while
				// logged out skips the login screen.
				refreshLayout.autoRefresh();
			}
				break;
			case 21: {
				// Type 21 only redraws from data already held and starts no load.
				adapter.notifyDataSetChanged();
				refreshLayout
						.setResultState(adapter.getCount() == 0 ? MyPTRRefreshLayout.STATE_EMPTY : MyPTRRefreshLayout.STATE_CONTENT);
				refreshLayout.refreshComplete();
			}
				break;
			}
		}
	}

	/************************************************************
	 * contentView & data
	 ***********************************************************/

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.getMessageManager() != null) {
			// Header rows are subtracted so the manager gets a data index: with one header,
			// clicked position 1 selects item 0.
			activity.getMessageManager().selectItem(
					position - listView.getHeaderViewsCount());
			adapter.notifyDataSetChanged();
		}
	}

}
