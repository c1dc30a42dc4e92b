/*
 * Handles the server reply to a header upload started by PersonalSetFragment.uploadHeader. A
 * loading dialog with an upload message appears on start. On success the same dialog is handed to
 * PersonalSetRefreshCallBack, which reloads the login data and later dismisses it.
 */
package com.veltarex.service.ui;

import android.content.Context;

import com.veltarex.loading.LoadingDialogFragment;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class PersonalSetHeaderCallBack extends GsonCallBack<JsonElementBean> {

    final PersonalSetFragment fragment;
    private String filePath;

    public PersonalSetHeaderCallBack(PersonalSetFragment fragment, Context context, String filePath) {
        super(context);
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.showLoading(
                LoadingDialogFragment.newInstanceWithMessage("正在上传头像"),
                fragment.getFragmentManager());
    }

    /**
     * The dialog is deliberately left open here, since the refresh callback takes it over.
     */
    @Override
    public void onDoSuccess(JsonElementBean result) {
        // reload the login data so the new header url is picked up; the loading dialog is handed over
        ServiceUtil.refreshLogin(this.getContext(),
                new PersonalSetRefreshCallBack(fragment, getContext(), this.loadingDialogFragment));
    }
}
