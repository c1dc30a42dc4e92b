/*
 * Listens for the event named at construction and, when it reports success, opens the activity's
 * editor with true.
 */
package com.veltarex.hera.share.ui._basket;

import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GSubUIscriber;

class PublishSuccessSubscriber extends GSubUIscriber {

    final GoodsDetailPublishActivity activity;

    PublishSuccessSubscriber(GoodsDetailPublishActivity activity, String event) {
        super(event);
        this.activity = activity;
    }

    @Override
    protected void onSucc(GEvent event) {
        activity.openEditor(true);
    }
}
