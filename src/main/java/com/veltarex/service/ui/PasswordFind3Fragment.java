/*
 * Shows the last screen of password recovery. onCreateView inflates its layout, and setupViews
 * sets the title and attaches listeners to the back and done buttons; analytics start and end are
 * reported on resume and pause.
 */
package com.veltarex.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class PasswordFind3Fragment extends AbsBaseFragment {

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
        View view = inflater.inflate(R.layout.fragment_password_find_3, container, false);
        this.setupViews(view);
        return GenericTypeUtils.wrapView(view);
    }

    private void setupViews(View view) {
        TextView title = (TextView) view.findViewById(R.id.pwd_title);
        title.setText("完成");
        
        View backButton = view.findViewById(R.id.pwd_back);
        backButton.setOnClickListener(new PasswordFind3BackClick(this));
        
        // The done action uses the pwd_submit id, the same id the earlier password screens give
        // their submit buttons.
        View doneButton = view.findViewById(R.id.pwd_submit);
        doneButton.setOnClickListener(new PasswordFind3FinishClick(this));
    }
}
