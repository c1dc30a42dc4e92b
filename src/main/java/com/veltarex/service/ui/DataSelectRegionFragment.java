/*
 * Shows a region selection list under a fixed title. The back button uses
 * CloseRegionClickListener, and each selection is handed to a RegionSelectCallback bound to this
 * fragment. Analytics start and end events are recorded in onResume and onPause.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.ui.views.DataSelectRegionListView;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class DataSelectRegionFragment extends AbsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_select_region, container, false);

        initViews(contextView);

        return GenericTypeUtils.wrapView(contextView);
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

    private void initViews(View parent) {
        ((TextView) parent.findViewById(R.id.app_title)).setText("选择区域");
        View backView = parent.findViewById(R.id.app_title_back);
        backView.setOnClickListener(new CloseRegionClickListener(this));

        DataSelectRegionListView cityListView = (DataSelectRegionListView) parent.findViewById(R.id
                .select_region_city);
        // Only a select listener is attached here. Unlike the address picker, this list gets no
        // touch or not-select hooks.
        cityListView.setDataSelectListener(new RegionSelectCallback(this));
    }

}
