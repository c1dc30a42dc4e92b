/*
 * Lets the user pick one reason for refusing or cancelling an order and returns that choice to the
 * host activity. onCreate reads CANCEL_TYPE and the reason strings from the arguments. initViews
 * sets the titles by type and fills a single-choice list, and the confirm button finishes the
 * activity with the checked row index. Analytics start and end with onResume and onPause.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.service.ui.views.BaseViewItemTip;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.listview.AddListView;

import java.util.Arrays;

public class OrderSubCancelFragment extends AbsBaseFragment implements
		View.OnClickListener {
	private TextView titleView;
	private int cancelType;// 1拒绝订单2取消订单3申请取消订单
	private View rootView;
	private TextView reasonLabelView;
	private BaseViewItemTip tipView;
	private AddListView reasonListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here because initViews, run from the first onCreateView, passes
		// cancelReasons to the list; without a CANCEL_DATAS argument it stays null.
		Bundle data = getArguments();
		if (data != null) {
			cancelType = data.getInt("CANCEL_TYPE");
			cancelReasons = data.getStringArray("CANCEL_DATAS");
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused. wrapView detaches it so it can be returned
		// again when the fragment's view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_order_subcancel,
					container, false);
			initViews(rootView);
		}
		return GenericTypeUtils.wrapView(rootView);
	}

	private String[] cancelReasons;
	private OrderSelectAdapter reasonAdapter;

	private void initViews(final View root) {
		titleView = (TextView) root.findViewById(R.id.navi_title_textview);
		root.findViewById(R.id.navi_back).setOnClickListener(
				new OrderSubCancelBackListener(this));
		reasonLabelView = (TextView) root
				.findViewById(R.id.reason_hint_textview);
		tipView = (BaseViewItemTip) root.findViewById(R.id.tip_textview);
		TextView submitButton = (TextView) root
				.findViewById(R.id.icon_action_textview);
		submitButton.setText("确定");
		submitButton.setTextColor(GenericTypeUtils.createColorStateList(Color.rgb(0x09, 0xbb,
				0x07), Color.BLACK, Color.BLACK, Color.rgb(0x09, 0xbb, 0x07)));
		submitButton.setOnClickListener(this);
		// A cancelType other than 1–3 leaves the title and label at their layout text; only type 3
		// shows the tip that the other party must agree.
		switch (cancelType) {
		case 1:
			titleView.setText("拒绝订单");
			reasonLabelView.setText("拒绝原因");
			break;
		case 2:
			titleView.setText("取消订单");
			reasonLabelView.setText("取消原因");
			break;
		case 3:
			titleView.setText("申请取消订单");
			reasonLabelView.setText("取消原因");
			tipView.setText("提交申请后，需对方同意后才能成功取消");
			break;
		}
		reasonListView = (AddListView) root
				.findViewById(R.id.content_listview);
		// Single choice makes getCheckedItemPosition in onClick return the one picked reason.
		reasonListView.setChoiceMode(AddListView.CHOICE_MODE_SINGLE);
		reasonAdapter = new OrderSelectAdapter(root.getContext());
		reasonAdapter.setItems(Arrays.asList(cancelReasons));
		reasonListView.setAdapter(reasonAdapter);
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; setup
	 * comes from the arguments instead.
	 */
	public OrderSubCancelFragment() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_action_textview:
			// A negative position means nothing is checked, so the user is asked to choose.
			// Otherwise the index (2 for the third reason) goes back in the number extra with
			// RESULT_OK; OrderDetailActivity reads that extra for request 2109.
			if (reasonListView.getCheckedItemPosition() >= 0) {
				Intent i = new Intent();
				i.putExtra("number", reasonListView.getCheckedItemPosition());
				getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
			} else {
				GenericTypeUtils.showToast(v.getContext(), "请选择一项");
			}
			break;
		}
	}
}
