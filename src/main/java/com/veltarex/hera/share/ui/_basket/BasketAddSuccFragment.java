/*
 * Confirmation screen for the basket flow. It inflates basket_succ, sets a fixed title and offers
 * two buttons. One button posts a BASKET success event, finishes the host activity and opens the
 * main activity. The other button finishes the host activity with RESULT_OK. Analytics tracking
 * starts on resume and ends on pause.
 */
package com.veltarex.hera.share.ui._basket;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.LogoActivity;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;

public class BasketAddSuccFragment extends AbsBaseFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.basket_succ, container, false);
        initViews(content);
        return GenericTypeUtils.wrapView(content);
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

    private void initViews(View cv) {
        TextView title = (TextView) cv.findViewById(R.id.top_title);
        title.setText("成功提示");
        // The back arrow gets a FinishClickListener bound to this fragment, while btn1 and btn2
        // are both routed to onClick below.
        cv.findViewById(R.id.top_back).setOnClickListener(new FinishClickListener(this));
        cv.findViewById(R.id.btn1).setOnClickListener(this);
        cv.findViewById(R.id.btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn1:
                new GEvent("BASKET").postWithType(GEventStatus.SUCC);
                activity.finish();
                // finish only marks the activity to close, so it can still serve as the context
                // for starting the main activity.
                LogoActivity.startMainActivity(activity);
                break;
            case R.id.btn2:
                // The result has to be set before finish for the calling activity to receive
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
