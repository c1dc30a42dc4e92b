/*
 * Toggles a photo in the album fragment's selection, which is keyed by file path. Deselecting
 * removes the photo. Selecting adds it unless the selection is already at the fragment's limit; in
 * that case a toast is shown and nothing changes. Each successful change updates the data flag,
 * the cell's views and the fragment's count display.
 */
package com.veltarex.photo;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import g.api.tools.GenericTypeUtils;

class PhotoSelectHandler implements PhotoSelectCallback {
  final PhotoAlbumFragment fragment;

  PhotoSelectHandler(PhotoAlbumFragment photoAlbumFragment) {
    fragment = photoAlbumFragment;
  }

  @Override
  public void onPhotoToggled(View rootView, int position, BaseAdapter adapter,
      CheckBox checkBox, ImageView selectMartk) {
    // position indexes the fragment's album list, so that list must be the one the grid is
    // showing.
    PhotoData data = fragment.albumData.datas.get(position);
    if (data.isSelect) {
      // 取消选择
      fragment.selectedPhotos.remove(data.photoFilePath);
      data.isSelect = false;
      checkBox.setChecked(false);
      selectMartk.setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);

      // 刷新选择数量显示
      fragment.refreshSelectCount();
    } else {
      // 添加到选择集合中
      if (fragment.selectedPhotos.size() >= fragment.maxSelectCount) {
        // 已到上限
        GenericTypeUtils.showToast(rootView.getContext(), "图片数量已达上限",
            true);
      } else {
        // 许可添加
        fragment.selectedPhotos.put(data.photoFilePath, data);
        // The flag is set together with the map entry, so the grid's next bind shows the photo as
        // selected.
        data.isSelect = true;
        checkBox.setChecked(true);
        selectMartk.setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);

        // 刷新选择数量显示
        fragment.refreshSelectCount();
      }
    }
  }
}
