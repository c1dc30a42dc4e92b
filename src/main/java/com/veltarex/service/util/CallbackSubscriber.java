/*
 * Named event subscriber that carries an HTTP callback for subclasses to act on when the event
 * arrives.
 */
package com.veltarex.service.util;

import g.api.tools.gevent.GSubscriber;
import g.api.tools.ghttp.HttpCallback;

public class CallbackSubscriber extends GSubscriber {

	protected HttpCallback callback ;
	
    public void setCallback(HttpCallback call) {
        this.callback = call;
    }

    public CallbackSubscriber(String name) {
        super(name);
    }
}
