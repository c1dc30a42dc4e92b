/*
 * Opens the pager's images in the photo viewer, starting at the tapped page.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;

import com.veltarex.photo.PhotoAlbumLoader;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The placeholder page (empty url) opens nothing
        if (this.adapter.imageUrls == null || this.adapter.imageUrls.size() == 0 || this.adapter.imageUrls.get(0) == null || this.adapter.imageUrls.get(0).equals("")) {
            return;
        }
        // The page index comes from the view tag, which ImagePagerAdapter.getView sets to the
        // position on every bind.
        final int position = Integer.parseInt(view.getTag().toString());
        // The viewer receives a copy of the url list.
        PhotoAlbumLoader.viewPhotos(this.adapter.context, new ArrayList<String>(this.adapter.imageUrls), position);
    }
}
