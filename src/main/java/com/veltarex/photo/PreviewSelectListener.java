/*
 * Flips the isSelect flag of the photo at the preview fragment's current position and mirrors the
 * new value on the fragment's checkbox.
 */
package com.veltarex.photo;

import android.view.View;

class PreviewSelectListener implements View.OnClickListener {
  PreviewSelectListener(PhotoPreviewFragment photoPreviewFragment) {
    fragment = photoPreviewFragment;
  }

  final PhotoPreviewFragment fragment;

  @Override
  public void onClick(View v) {
    PhotoData data = fragment.albumData.datas.get(fragment.currentPosition);
    if (data.isSelect) {
      // 取消选择
      data.isSelect = false;
    } else {
      data.isSelect = true;
    }
    fragment.selectCheckBox.setChecked(data.isSelect);
  }
}
