package com.veltarex.service.bg.schat.conn;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Builds the Connector off the main thread from (Context, host url, query string, uid).
 */
public class ConnTask extends AsyncTask<Object, Void, Connector> {

    @Override
    protected Connector doInBackground(Object... params) {
        return new Connector((Context) params[0], (String) params[1], (String) params[2],
                (String) params[3]);
    }
}
