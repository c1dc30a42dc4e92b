/*
 * Extends the SignalA hub connection with a short id, stamped once from the clock at construction,
 * which callers can read back through the getter.
 */
package com.veltarex.service.bg.schat.conn;

import android.content.Context;

import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.transport.ITransport;

import g.api.tools.GenericTypeUtils;

import java.util.Calendar;

class Conn extends HubConnection {

    protected String cid;

    public Conn(String url, Context context, ITransport transport, String queryString) {
        super(url, context, transport, queryString);
        // The millisecond suffix is a long from 0 to 999 added without padding, so 5 ms appends
        // "5" rather than "005".
        Calendar c = Calendar.getInstance();
        // Connection id from the current minutes, seconds and milliseconds
        this.cid = GenericTypeUtils.formatDate(c, "mm:ss.") + c.getTimeInMillis() % 1000;
    }

    public String getCid() {
        return this.cid;
    }
}
