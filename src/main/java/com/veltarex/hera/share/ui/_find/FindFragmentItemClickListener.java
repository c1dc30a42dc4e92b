/*
 * Opens the tapped entry of FindFragment's activity list in HomeADWebActivity. It takes the item
 * at the clicked position from the fragment's activityAdapter and passes it as the
 * to_towebview_object extra, with web_view set to from_activity.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindActivityListBean;
import com.veltarex.hera.share.ui._home.HomeADWebActivity;

class FindFragmentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FindFragment fragment;

    FindFragmentItemClickListener(FindFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), HomeADWebActivity.class);
        FindActivityListBean.Data data = fragment.activityAdapter.getItem(position);
        // If a HomeADWebActivity is already running in the task, CLEAR_TOP brings it forward and
        // closes the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("web_view", "from_activity");
        intent.putExtra("to_towebview_object", data);
        fragment.getActivity().startActivity(intent);
    }

}
