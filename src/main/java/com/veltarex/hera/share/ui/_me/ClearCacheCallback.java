package com.veltarex.hera.share.ui._me;

import com.nostra13.universalimageloader.core.ImageLoader;

import g.api.tools.file.FileUtils;

import java.io.File;

/**
 * Drops the image loader's memory copies once cache files are removed, so no cleared image is
 * shown from memory afterwards.
 */
class ClearCacheCallback implements FileUtils.DeleteCallback {
    final ClearCacheTask task;
    private boolean memoryCleared;

    ClearCacheCallback(ClearCacheTask task) {
        this.task = task;
    }

    @Override
    public void onDeleted(File file) {
        if (!memoryCleared) {
            memoryCleared = true;
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
