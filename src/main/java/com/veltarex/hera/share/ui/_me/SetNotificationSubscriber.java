/*
 * Listens for an event under the given subscribe key; on success it has the notification screen
 * reload its push state, so the shown switches match the current setting.
 */
package com.veltarex.hera.share.ui._me;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class SetNotificationSubscriber extends GSubUIscriber {

    final SetNotificationActivity activity;

    SetNotificationSubscriber(SetNotificationActivity activity, String subscribeKey, boolean withAndroidEvent) {
        super(subscribeKey, withAndroidEvent);
        this.activity = activity;
    }

    @Override
    protected void onSucc(GEvent event) {
        activity.loadPushState();
    }
}
