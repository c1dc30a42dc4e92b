/*
 * Base response bean whose numeric status decides what happens after a request returns. handleSelf
 * returns true only for status 1; every other status ends the request with a failure or sends it
 * down a recovery path. Status -1 refreshes the login and then resends the held request. Status -2
 * clears the cached login and common data and opens login with a retry event. Status -4 opens the
 * phone-binding screen.
 */
package com.veltarex.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltarex.hera.share.R;
import com.veltarex.service.dr.UP;
import com.veltarex.service.ui.BindPhoneAskActivity;
import com.veltarex.service.util.ServiceUtil.AutoLoginGsonCallBack;

import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.ghttp.HttpCallback;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * Kept as a string, so parsing happens in getStatus.
     */
    public String status;
    public String reason;

    public BaseBean() {
        status = "";
        reason = "";

    }

    /**
     * A missing or non-numeric status such as "" parses to 0 and takes the toast-and-fail branch.
     */
    public final int getStatus() {
        int statusInt = 0;
        try {
            statusInt = Integer.parseInt(status);
        } catch (Exception e) {
        }
        return statusInt;
    }

    public boolean handleSelf(Context context) {
        return handleSelf(context, null);
    }

    /**
     * GsonCallBack.onSuccess passes itself as callBack, so a true result lets onDoSuccess run.
     */
    public boolean handleSelf(Context context, HttpCallback callBack) {
        boolean stop = false;
        switch (getStatus()) {
            case -1:// 登录时效过期
                reason = null;
                // The anonymous callback holds the original request, so the request can be resent
                // once the login has been refreshed.
                AutoLoginGsonCallBack autoLoginGsonCallBack = new AutoLoginGsonCallBack(
                        context) {
                    @Override
                    protected void onDoSuccess(JsonElementBean t) {
                        super.onDoSuccess(t);
                        if (holdCallBack != null
                                && holdCallBack.getRequestData() != null) {
                            // The refreshed login data has already been saved by
                            // super.onDoSuccess, so the header params are rebuilt before the held
                            // request is sent again.
                            UP.setParamsHeader(context, holdCallBack
                                    .getRequestData().getParams());
                            UP.send(holdCallBack.getRequestData(), holdCallBack);
                        }
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        super.onFailure(strMsg);
                        if (holdCallBack != null) {
                            // A null message reaches GsonCallBack.onFailure, which swaps in its
                            // fixed fallback message.
                            holdCallBack.onFailure(null);
                        }
                    }
                };
                autoLoginGsonCallBack.setHoldCallBack(callBack);
                // refreshLogin sends nothing when no login data is cached.
                ServiceUtil.refreshLogin(context, autoLoginGsonCallBack);
                break;
            case 1:
                stop = true;
                break;
            case 0:
                // The server's reason is shown here; the empty failure message that follows makes
                // GsonCallBack.onFailure pass null to showToast.
                GenericTypeUtils.showToast(context, this.reason);
                if (callBack != null) {
                    callBack.onFailure("");
                }
                break;
            case -2:// 需要登陆
                if (callBack != null) {
                    callBack.onFailure("");
                }
                // Both caches are cleared, so hasLoginData is false and loginWithEvent below opens
                // the login page.
                ServiceUtil.clearLoginData(context);
                ServiceUtil.clearCommonData(context);
                if (callBack != null) {
                    // The subscriber is named with the request's tag, the same name as the event
                    // posted below; an AutoLoginGsonCallBack is unwrapped to its held callback so
                    // the original request is the one replayed.
                    LoginRetrySubscriber loginEvent = new LoginRetrySubscriber(
                            this, callBack.getRequestData().getTag());
                    loginEvent.setCallback(callBack instanceof AutoLoginGsonCallBack ? ((AutoLoginGsonCallBack) callBack)
                            .getHoldCallBack() : callBack);
                    ServiceUtil.loginWithEvent(callBack.getContext(),
                            new GEvent(callBack.getRequestData().getTag()));
                }
                break;
            case -4:// 未绑定,失败
                if (callBack != null) {
                    callBack.onFailure("");
                }
                Intent intent = new Intent(context, BindPhoneAskActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing bind-phone activity forward and
                // removes the activities above it in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(
                            R.anim.alpha_in, R.anim.alpha_in);
                }
                break;
            default:
                // Any other status, such as 2 or -3, shows the reason and fails the callback.
                GenericTypeUtils.showToast(context, reason);
                if (callBack != null) {
                    callBack.onFailure("");
                }
                break;
        }
        return stop;
    }
}
