/*
 * Opens the full-screen photo viewer for a tapped grid thumbnail. It passes the adapter's full
 * path list and the tapped index in a Bundle under the keys PHOTOS_LIST and position.
 */
package com.veltarex.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.api.app.FragmentShellActivity;

class PhotoOpenClickListener implements View.OnClickListener {
  final PhotoGridAdapter gridAdapter;

  PhotoOpenClickListener(PhotoGridAdapter gridAdapter) {
    this.gridAdapter = gridAdapter;
  }

  @Override
  public void onClick(View v) {
    // 预览照片
    int photoIndex = Integer.parseInt(v.getTag().toString());
    Bundle data = new Bundle();
    // The keys are plain strings, so the receiving fragment has to read exactly these names.
    data.putStringArrayList("PHOTOS_LIST", gridAdapter.photoPaths);
    data.putInt("position", photoIndex);
    Intent intent = FragmentShellActivity.createIntent(v.getContext(),
        PhotoBigFragment.class, data);
    // The launch is skipped when createIntent returns null.
    if (intent != null) {
      v.getContext().startActivity(intent);
    }
  }
}
