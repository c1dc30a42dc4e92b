/*
 * Opens the score rule page in WebActivity, titled with the title view's text as read at click
 * time and loading the URL from H5Path's score item. FLAG_ACTIVITY_CLEAR_TOP clears any activities
 * above an existing WebActivity in the task.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.ui.WebActivity;

class ScoreRuleClickListener implements View.OnClickListener {

    final MePriceTabActivity activity;
    final TextView titleView;

    ScoreRuleClickListener(MePriceTabActivity activity, TextView titleView) {

        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(v.getContext(), WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TITLE", titleView.getText().toString());
        intent.putExtra("URL",
                H5Path.getScoreItem(v.getContext()).url);
        activity.startActivity(intent);
    }
}
