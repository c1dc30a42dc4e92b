/*
 * Image loader callback for the user's avatar: when loading completes, the bitmap is shrunk,
 * blurred, stored in the activity's avatarBitmap and shown in its avatarView.
 */
package com.veltarex.hera.share.ui._me;

import android.graphics.Bitmap;
import android.view.View;

import g.api.tools.BlurTools;
import g.api.tools.GenericTypeUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a blurred copy of the loaded avatar behind the user's header.
 */
class MeHomeAvatarLoadListener extends SimpleImageLoadingListener {
    final MeHomeActivity activity;

    MeHomeAvatarLoadListener(MeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Scaling to 0.4 in each direction leaves 0.16 of the pixels for the blur to process, e.g.
        // a 500×500 avatar becomes 200×200.
        Bitmap small = GenericTypeUtils.scaleBitmap(loadedImage, 0.4f, 0.4f);
        activity.avatarBitmap = BlurTools.blur(small, 8.0f, 1f);
        activity.avatarView.setImageBitmap(activity.avatarBitmap);
    }
}
