/*
 * Lists the user's saved addresses so one can be picked and returned to the calling activity as a
 * result. onCreate reads an optional preselected address and the NO_USE_USER_NAME flag. initView
 * builds the list with spacer header and footer views, an add button and pull-to-refresh, then
 * starts the first load. configure fetches the list through UPMember and fills the adapter.
 * onItemClick checks the tapped address and returns it. openAddressEdit opens an editor, and a
 * RESULT_OK from that editor triggers a reload.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.AddressBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.util.GsonCallBack;

import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;

/**
 * 选择地址
 * 
 * 
 */
public class DataSelectAddressFragment extends AbsBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener {
	/**
	 * When true, an address is accepted without a contact name and phone; the adapter and the
	 * editor receive the same flag.
	 */
	boolean noUseUserName = false;
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	AddressListAdapter adapter;
	// 用来算选中的项目
	AddressResultBean selectedAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The containsKey guard leaves selectedAddress null when nothing was preselected; this
			// value is handed to the adapter on every successful load.
			if (bundle
					.containsKey("DATA_SELECT_DATA")) {
				selectedAddress = (AddressResultBean) bundle
						.getSerializable("DATA_SELECT_DATA");
			}
			noUseUserName = bundle
					.getBoolean("NO_USE_USER_NAME");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.data_select_layout_address_activity,
				container, false);
		initView(v);
		return GenericTypeUtils.wrapView(v);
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

	private void initView(View v) {
		((TextView) v.findViewById(R.id.title_tv)).setText("选择地址");
		v.findViewById(R.id.back_btn).setOnClickListener(
				new DataSelectAddressBackListener(this));
		TextView sendMessage = (TextView) v
				.findViewById(R.id.right_text_button);
		sendMessage.setText("添加");
		sendMessage.setTextColor(GenericTypeUtils.createColorStateList(
				0xFF09BB07, 0xFF000000, 0xFF000000, 0xFF09BB07));
		sendMessage.setOnClickListener(new DataSelectAddressAddListener(this));
		listView = (ListView) v.findViewById(R.id.listview);
		// Spacer views are added as non-selectable header and footer. Because of the header, list
		// positions are offset from adapter positions, which onItemClick corrects.
		listView.addHeaderView(
				AppDialog.createSpaceView(v.getContext(), 0, (int) v.getResources()
						.getDimension(R.dimen.my_divider_width_height), false,
						false), null, false);
		listView.addFooterView(
				AppDialog.createSpaceView(v.getContext(), 0, (int) v.getResources()
						.getDimension(R.dimen.my_divider_width_height), false,
						false), null, false);
		listView.setOnItemClickListener(this);
		// The adapter and refreshLayout must both be assigned before onRefresh runs below, because
		// the load callback uses both.
		adapter = new AddressListAdapter(DataSelectAddressFragment.this,
				noUseUserName);
		listView.setAdapter(adapter);

		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.refresh_Layout);
		refreshLayout.setColorSchemeResources(R.color.my_primary);
		refreshLayout.setOnRefreshListener(this);
		onRefresh();
	}

	@Override
	public void configure(boolean isLoadMore, boolean isRefresh, int... extra) {
		// Each call requests the whole address list again. The getActivity check stops requests
		// once the fragment is detached, since the callback needs a context.
		if (getActivity() != null) {
			UPMember.getInstance().AddressList(
					new GsonCallBack<AddressBean>(getActivity()) {
						public void onStart() {
							super.onStart();
							// A pull-to-refresh already shows the spinner, so it is only switched
							// on for loads started in code, such as the first load or the reload
							// after an edit.
							if (!refreshLayout.isRefreshing()) {
								refreshLayout.setRefreshing(true);
							}
						}

						@Override
						public void onDoSuccess(AddressBean object) {
							// The spinner is stopped before the attachment check, so it stops even
							// when the result is then ignored.
							refreshLayout.setRefreshing(false);
							if (getActivity() != null) {
								// A null or empty result leaves the adapter unchanged, so rows
								// from an earlier load stay on screen.
								if (object.result != null
										&& object.result.size() != 0) {
									adapter.setData(object.result,
											selectedAddress);
									adapter.notifyDataSetChanged();
								}
							}
						}

						public void onFailure(String errMsg) {
							super.onFailure(errMsg);
							// On failure the spinner also stops; the inherited handling runs
							// first.
							refreshLayout.setRefreshing(false);
						}
					});
		}
	}

	@Override
	public void onRefresh() {
		configure(false, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header count is subtracted: with one header view, tapping list position 1 selects
		// adapter item 0.
		AddressResultBean select = adapter
				.getItem(position - listView.getHeaderViewsCount());
		// The address is accepted if the flag is set, or if both name and phone are non-null and
		// non-empty. For example, a name with an empty phone shows the toast and keeps the screen
		// open.
		if (noUseUserName
				|| (select.getUname() != null && select.getPhone() != null
						&& select.getUname().length() != 0 && select
						.getPhone().length() != 0)) {
			Intent data = new Intent();
			data.putExtra("DATA_SELECT_RESULT_DATA",
					select);
			// The chosen address goes back as a Serializable extra under DATA_SELECT_RESULT_DATA,
			// and the host activity finishes.
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		} else {
			GenericTypeUtils.showToast(view.getContext(),
					"请完善联系人姓名和联系电话");
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1141 is the request code openAddressEdit uses, so only a RESULT_OK from that editor
		// reloads the list.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1141) {
			onRefresh();
		}
	}

	void openAddressEdit(AddressResultBean select) {
		Bundle bundle = new Bundle();
		// The editor receives the same NO_USE_USER_NAME value this screen was opened with, along
		// with the address under "data".
		bundle.putBoolean("NO_USE_USER_NAME",
				noUseUserName);
		bundle.putSerializable("data", select);
		Intent intent = FragmentShellActivity.createIntent(getActivity(),
				PersonalSetAddressEditFragment.class, bundle);
		// When createIntent returns null, nothing is started and no result will arrive.
		if (intent != null) {
			startActivityForResult(intent,
					1141);
		}
	}
}
