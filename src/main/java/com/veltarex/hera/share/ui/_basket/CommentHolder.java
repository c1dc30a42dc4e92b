/*
 * Caches the views of one comment row; GoodsDetailAdapter keeps it as the row's tag for reuse.
 */
package com.veltarex.hera.share.ui._basket;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {

    ImageView avatarView;
    TextView nameText;
    TextView tagText;
    TextView contentText;
    TextView timeText;
}
