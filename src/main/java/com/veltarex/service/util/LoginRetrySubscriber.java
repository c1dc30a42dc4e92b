/*
 * Subscriber used after a forced login: when the login event succeeds it rebuilds the header
 * params and resends the held request, and when it fails it fails the held callback.
 */
package com.veltarex.service.util;

import com.veltarex.service.dr.UP;

import g.api.tools.gevent.GEvent;

class LoginRetrySubscriber extends CallbackSubscriber {

    final BaseBean owner;

    LoginRetrySubscriber(BaseBean owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void onSucc(GEvent event) {
        if(callback != null && callback.getRequestData() != null) {
            // Header params are rebuilt from the cache, which the new login has updated, before
            // the request is resent.
            UP.setParamsHeader(callback.getContext(), callback.getRequestData().getParams());
            UP.send(callback.getRequestData(), callback);
        }
    }

    @Override
    public void onFail(GEvent event) {
        if(callback != null) {
            // An empty message makes GsonCallBack.onFailure pass null to its toast.
            callback.onFailure("");
        }
    }
}
