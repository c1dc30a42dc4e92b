/*
 * Finishes a header update by taking over the loading dialog from PersonalSetHeaderCallBack. When
 * the refreshed login data arrives, it parses the JSON into a LoginResultBean and drops the header
 * URL from the image loader's disk cache. It then saves the new login data and redraws the
 * fragment's header image.
 */
package com.veltarex.service.ui;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.service.util.ServiceUtil.AutoLoginGsonCallBack;

import g.api.tools.GenericTypeUtils;

class PersonalSetRefreshCallBack extends AutoLoginGsonCallBack {

    final PersonalSetFragment fragment;

    public PersonalSetRefreshCallBack(PersonalSetFragment fragment, Context context, DialogFragment dialog) {
        super(context);
        this.fragment = fragment;
        // Reusing the upload's dialog lets one dialog cover both requests.
        this.loadingDialogFragment = dialog;
    }

    @Override
    protected void onDoSuccess(JsonElementBean result) {
        dismissLoading();
        LoginResultBean login = new Gson().fromJson(result.result, LoginResultBean.class);
        // This step keeps a header stored under an unchanged URL from being served from the old
        // disk copy.
        ImageLoader.getInstance().getDiskCache().remove(login.header);
        ServiceUtil.saveLoginData(context, login);
        ServiceUtil.displayImage2(fragment.photoView, login.header, GenericTypeUtils.dp2px(fragment.rootView.getContext(), 30.0F), false);
    }
}
