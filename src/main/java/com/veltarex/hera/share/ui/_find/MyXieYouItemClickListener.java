/*
 * Opens the home screen of the user behind a tapped row in the activity's list and passes that
 * user's id along.
 */
package com.veltarex.hera.share.ui._find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltarex.hera.share.dr._find.FindXieYouListBean;
import com.veltarex.hera.share.ui._me.MeHomeActivity;

class MyXieYouItemClickListener implements AdapterView.OnItemClickListener {
    final MyXieYouActivity activity;

    MyXieYouItemClickListener(MyXieYouActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent(activity, MeHomeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward and the
        // screens above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is to_uid of the item at the tapped position minus the header count; with two
        // headers, position 2 reads items index 0.
        intent.putExtra("USER_ID", ((FindXieYouListBean.Data) activity.items.get(position - activity.dictionaryListView.getHeaderViewsCount())).to_uid);
        activity.startActivity(intent);
    }
}
