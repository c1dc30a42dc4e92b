/*
 * Runs on a background thread to delete the files of the given directory, then lets the
 * CacheSizeTask parent measure what is left and hand the result string to its own post-execute
 * step. After that the loading dialog is dismissed and a completion toast is shown.
 */
package com.veltarex.hera.share.ui._me;

import android.widget.TextView;

import com.veltarex.loading.LoadingDialogFragment;

import g.api.tools.GenericTypeUtils;
import g.api.tools.file.CacheSizeTask;
import g.api.tools.file.FileUtils;

import java.io.File;

class ClearCacheTask extends CacheSizeTask {

    final ClearCacheSubscriber subscriber;
    final LoadingDialogFragment loadingFragment;

    ClearCacheTask(ClearCacheSubscriber subscriber, TextView tv,
                          LoadingDialogFragment loadingFragment) {
        super(tv);
        this.subscriber = subscriber;
        this.loadingFragment = loadingFragment;
    }

    @Override
    protected String doInBackground(File... dirs) {
        // Only dirs[0] is cleared. Deletion runs before the parent's size pass, so the size it
        // reports is what remains after clearing.
        FileUtils.deleteFiles(dirs[0], new ClearCacheCallback(this));
        return super.doInBackground(dirs);
    }

    // 清除后回调
    @Override
    protected void onPostExecute(String cache) {
        super.onPostExecute(cache);
        // Dismissal goes through the static helper with the dialog passed in at construction.
        LoadingDialogFragment.dismissDialog(loadingFragment);
        GenericTypeUtils.showToast(context, "清除完成");
    }
}
