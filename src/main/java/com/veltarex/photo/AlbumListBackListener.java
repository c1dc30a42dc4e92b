/*
 * Click handler that finishes whichever activity currently hosts the held album list fragment.
 */
package com.veltarex.photo;

import android.view.View;

class AlbumListBackListener implements View.OnClickListener {
  final PhotoAlbumListFragment fragment;

  AlbumListBackListener(PhotoAlbumListFragment photoAlbumListFragment) {
    fragment = photoAlbumListFragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }
}
