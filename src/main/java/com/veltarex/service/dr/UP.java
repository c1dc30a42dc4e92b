/*
 * Base for the request services: it points both the outside and inside base URLs at the configured
 * API URL, builds request params with four auth and device headers, prefixes relative paths with
 * the active base URL, and hands requests to the application's shared HTTP client. The login-gated
 * send builds a one-off event subscriber, then starts login, and it only sends the request, with
 * refreshed headers, when the login event succeeds.
 */
package com.veltarex.service.dr;

import android.content.Context;

import com.veltarex.AppConfig;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseApplication;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubscriber;
import g.api.tools.ghttp.HttpCallback;
import g.api.tools.ghttp.HttpRequest;
import g.api.tools.ghttp.RequestParams;
import g.api.tools.ghttp.BaseHttpService;

public abstract class UP extends BaseHttpService {
    protected UP() {
    }

    @Override
    protected final String onSetOutSideHttpUrl() {
        return AppConfig.getApiUrl();
    }

    @Override
    protected final String onSetInSideHttpUrl() {
        return AppConfig.getApiUrl();
    }

    /**
     * Existing headers are cleared before the four are added, so calling this again on the same
     * params, as the login retry does, replaces the token instead of adding a second one. A null
     * params gets a fresh instance.
     */
    public static final RequestParams setParamsHeader(Context context, RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        if (params.getHeaders() != null) {
            params.getHeaders().clear();
        }
        params.addHeader("utoken", ServiceUtil.getLoginData(context).utoken);
        params.addHeader("accesskey", AppConfig.getAppKey());
        params.addHeader("app_version",  AppConfig.getAppVersion());
        params.addHeader("mobile_id",  AppConfig.getDeviceInfo());
        return params;
    }

    public final RequestParams getBaseParams(Context context) {
        return setParamsHeader(context, null);
    }

    public final RequestParams getJsonContentParams(RequestParams params, String jsonString) {
        params.setBody(jsonString);
        return params;
    }

    public final HttpRequest getRequestData(String httpUrl, RequestParams params) {
        // Plain string concatenation: the active base URL followed by the path, with no separator
        // inserted.
        return new HttpRequest(getNowUseHttpUrl() + httpUrl, params);
    }

    public static final void send(HttpRequest request, final HttpCallback callback) {
        send(false, request, callback);
    }

    public static final void send(boolean isNeedLogin, final HttpRequest request, final HttpCallback callback) {
        // A null callback or isNeedLogin false falls through to an immediate send with whatever
        // headers the request already carries.
        if (callback != null && isNeedLogin) {
            // Waits for the login event, then re-sends the request with fresh headers
            new GSubscriber(UP.class.getName()) {
                @Override
                protected void onWait(GEvent event) {
                    if (callback.isStartUse() == false) {
                        callback.onStart();
                    }
                }

                @Override
                public void onSucc(GEvent event) {
                    // Headers are rebuilt here so the request carries the utoken from the fresh
                    // login instead of the one read when it was first built.
                    setParamsHeader(callback.getContext(), request.getParams());
                    AbsBaseApplication.instance.getHttpClient().send(request, callback);
                }

                @Override
                public void onFail(GEvent event) {
                    callback.onFailure("");
                }
            };
            // Without a context no login is started, and the request is not sent from this method.
            if (callback.getContext() != null) {
                ServiceUtil.loginWithEvent(callback.getContext(), new GEvent(UP.class.getName()));
            }
        } else {
            AbsBaseApplication.instance.getHttpClient().send(request, callback);
        }
    }

    public static final <T> T sendSync(HttpRequest request, Class<T> cls) {
        return AbsBaseApplication.instance.getHttpClient().sendSync(request, cls);
    }
}
