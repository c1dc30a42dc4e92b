package g.api.views.photoview;

import android.view.View;

public interface OnPhotoTapListener {

    /**
     * A single tap on the photo; x and y are fractions (0..1) of the shown photo's width and
     * height.
     */
    void onPhotoTap(View view, float x, float y);
}
