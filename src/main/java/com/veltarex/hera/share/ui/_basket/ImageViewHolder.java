/*
 * Keeps a page's ImageView so recycled pager views skip findViewById.
 */
package com.veltarex.hera.share.ui._basket;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView imageView;
}
