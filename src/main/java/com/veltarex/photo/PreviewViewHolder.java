/*
 * Keeps a preview page's PhotoView for reuse when the page is recycled.
 */
package com.veltarex.photo;

import g.api.views.photoview.PhotoView;

class PreviewViewHolder {
  PhotoView photoView;
}
