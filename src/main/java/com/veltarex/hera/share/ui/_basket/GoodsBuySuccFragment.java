/*
 * Shows the confirmation screen after an order is submitted. Its only action besides back opens
 * the order list on the receive tab after a login check, and then closes the hosting activity.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.hera.share.ui._me.OrderTabActivity;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

/**
 * 申请成功提示界面
 */
public class GoodsBuySuccFragment extends AbsBaseFragment implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_buy_success, container, false);
        initViews(view);
        return GenericTypeUtils.wrapView(view);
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

    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.title_text)).setText("成功提示");
        view.findViewById(R.id.title_backbtn).setOnClickListener(new FragmentFinishClickListener(this));

        view.findViewById(R.id.check_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_order:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    // for my goods page
                    Intent intent = new Intent(v.getContext(), OrderTabActivity.class);
                    // If an OrderTabActivity is already in the task, the activities above it are
                    // closed rather than another copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ORDER_TYPE", OrderFragment.OrderType.RECEIVE);
                    startActivity(intent);
                }
                // The host activity closes even when ensureLoggedIn returns false, so the user
                // leaves this screen either way.
                getActivity().finish();
                break;
        }

    }
}
