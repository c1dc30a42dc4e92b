/*
 * Reacts to an event published under the given subscribe key by showing a loading dialog and
 * starting a ClearCacheTask on the app's cache directory. The cache TextView goes to the task so
 * it can show the size left after clearing.
 */
package com.veltarex.hera.share.ui._me;

import android.widget.TextView;

import com.veltarex.loading.LoadingDialogFragment;

import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class ClearCacheSubscriber extends GSubUIscriber {

    final SetItemClickListener parent;
    final TextView cacheView;

    ClearCacheSubscriber(SetItemClickListener parent, String subscribeKey,
                         boolean withAndroidEvent, TextView cacheView) {
        super(subscribeKey, withAndroidEvent);
        this.parent = parent;
        this.cacheView = cacheView;
    }

    @Override
    public void onSucc(GEvent event) {
        LoadingDialogFragment loadingFragment = LoadingDialogFragment.newInstance();
        // The dialog is shown before the task starts, because the task's onPostExecute is what
        // dismisses it.
        loadingFragment.showDialog(parent.fragment.getFragmentManager());
        new ClearCacheTask(this, cacheView, loadingFragment)
                .execute(GenericTypeUtils.getCacheDir(cacheView.getContext()));
    }

}
