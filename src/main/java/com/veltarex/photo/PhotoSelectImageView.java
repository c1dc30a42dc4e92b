package com.veltarex.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

/**
 * Image whose picture the user replaces with a photo from the camera or an album. The holder
 * (the Fragment showing it) hands the list pick and the activity result back here; the listener
 * may refuse the photo and otherwise gets its path.
 */
public class PhotoSelectImageView extends ImageView {
    private Object holder;
    private OnPhotoSelectDataListener listener;
    private String cameraPath;

    public PhotoSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHolder(Object holder) {
        this.holder = holder;
    }

    public void setOnPhotoSelectDataListener(OnPhotoSelectDataListener listener) {
        this.listener = listener;
    }

    public void selectPhoto() {
        if (holder != null) {
            PhotoAlbumLoader.showSourceDialog(holder);
        }
    }

    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == PhotoAlbumLoader.REQUEST_SOURCE && holder != null) {
            cameraPath = PhotoAlbumLoader.startSource(holder, number, 1);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> paths = PhotoAlbumLoader.readResult(requestCode, data, cameraPath);
        if (paths.isEmpty() || listener == null) {
            return;
        }
        String path = paths.get(0);
        if (listener.canSelectPhoto(new File(path).getParent(), paths.size())) {
            listener.uploadHeader(path);
        }
    }
}
