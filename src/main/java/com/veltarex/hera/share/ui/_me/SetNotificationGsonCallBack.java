/*
 * Receives the server reply to a push settings update. On success it writes the sent order and
 * comment flags into the login data object from the settings screen and saves it, so later onStop
 * comparisons see the new values. No other outcome is handled here.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;

import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.JsonElementBean;
import com.veltarex.service.util.ServiceUtil;

class SetNotificationGsonCallBack extends
        GsonCallBack<JsonElementBean> {
    final SetNotificationActivity activity;
    LoginResultBean               loginResultBean;
    boolean                       push_order, push_comment;

    public SetNotificationGsonCallBack(
                                       SetNotificationActivity activity,
                                       Context ctx, LoginResultBean loginResultBean,
                                       boolean push_order,
                                       boolean push_comment) {
        super(ctx);
        this.activity = activity;
        this.loginResultBean = loginResultBean;
        this.push_order = push_order;
        this.push_comment = push_comment;
    }

    @Override
    protected void onDoSuccess(
                               JsonElementBean bean) {
        // loginResultBean is the same object onStop read, so it is changed in place before being
        // saved.
        loginResultBean.ext.push_order = push_order;
        loginResultBean.ext.push_comment = push_comment;
        ServiceUtil.saveLoginData(context, loginResultBean);
    }
}
