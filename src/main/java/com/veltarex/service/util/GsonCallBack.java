/*
 * Base Gson HTTP callback that sends each parsed response through BaseBean.handleSelf and calls
 * onDoSuccess only when that returns true. Failures and errors both end in onFailure, which
 * dismisses any loading dialog and shows a toast. Subclasses may show a loading dialog with
 * showLoading; it is dismissed on failure here and in subclass success paths.
 */
package com.veltarex.service.util;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.veltarex.loading.LoadingDialogFragment;

import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.GRequestCallGsonBack;

public abstract class GsonCallBack<T extends BaseBean> extends
        GRequestCallGsonBack<T> {
	
    protected DialogFragment loadingDialogFragment;

    public GsonCallBack(Context mContext) {
        super(mContext);
    }

    @Override
    public void onSuccess(T t) {
        // Passing this callback lets handleSelf fail it, or hold it for a resend after a login
        // refresh.
        if (t.handleSelf(this.context, this)) {
            onDoSuccess(t);
        }
    }

    @Override
    public void onFailure(String strMsg) {
    	dismissLoading();
        // A null message, as passed by onError, becomes a fixed fallback text; an empty message,
        // as passed after handleSelf has already shown the reason, becomes null.
        if (strMsg == null) {
            strMsg = "网络繁忙";
        } else if (strMsg.equals("")) {
            strMsg = null;
        }
        GenericTypeUtils.showToast(this.context, strMsg);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // Errors are reported through the same path as failures, so the loading dialog is also
        // dismissed.
        onFailure(null);
    }

    protected abstract void onDoSuccess(T t);
    
    protected final void showLoading(DialogFragment dialog,
            FragmentManager fragmentManager) {
        if (dialog != null) {
            // The dialog is stored before show is called, so dismissLoading can reach it even if
            // show throws.
            this.loadingDialogFragment = dialog;
            try {
                this.loadingDialogFragment.show(fragmentManager,
                        this.loadingDialogFragment.getClass().getName());
            } catch (Exception e) {
                // Exceptions from show are printed and swallowed, so the request carries on
                // without a dialog.
                e.printStackTrace();
            }
        }
    }

    protected final void dismissLoading() {
        LoadingDialogFragment.dismissDialog(loadingDialogFragment);
    }
}
