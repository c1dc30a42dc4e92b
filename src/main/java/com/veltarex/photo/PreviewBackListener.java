/*
 * Click handler that finishes whichever activity currently hosts the held preview fragment.
 */
package com.veltarex.photo;

import android.view.View;

class PreviewBackListener implements View.OnClickListener {
  PreviewBackListener(PhotoPreviewFragment photoPreviewFragment) {
    fragment = photoPreviewFragment;
  }

  final PhotoPreviewFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.getActivity().finish();
  }
}
