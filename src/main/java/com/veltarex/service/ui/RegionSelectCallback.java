/*
 * Finishes the region selection screen with RESULT_OK when an item event fires, copying the
 * serializable DATA_SELECT_RESULT_DATA entry from the event bundle into the result intent; the
 * sender, item id and position are not used.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veltarex.service.ui.views.ItemEventListener;

class RegionSelectCallback implements ItemEventListener {
    final DataSelectRegionFragment fragment;

    RegionSelectCallback(DataSelectRegionFragment regionFragment) {
        fragment = regionFragment;
    }

    @Override
    public void onItemEvent(View sender, int itemId, int position, Bundle data) {
        Intent intent = new Intent();
        intent.putExtra("DATA_SELECT_RESULT_DATA", data.getSerializable("DATA_SELECT_RESULT_DATA"));
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
