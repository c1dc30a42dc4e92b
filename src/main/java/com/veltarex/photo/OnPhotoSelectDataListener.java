package com.veltarex.photo;

/**
 * Asked before a picked photo is taken (its folder and how many were picked) and then handed the
 * photo's path.
 */
public interface OnPhotoSelectDataListener {
    boolean canSelectPhoto(String dir, int imagesCount);

    void uploadHeader(String header);
}
