/*
 * Android service that keeps at most one chat connection open for the logged-in user. Each start
 * command, and each ConnEvent with connect set posted on the default EventBus, calls startChat.
 * startChat checks the network and the login, then runs a ConnTask whose result becomes the
 * Connector. A ConnEvent with connect unset, or destroying the service, calls stopChat. The
 * pending and connector fields hold the running task and the live connection. A task that finishes
 * after stopChat stops the connector it built instead of keeping it.
 */
package com.veltarex.service.bg.schat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.veltarex.service.bg.schat.conn.ConnEvent;
import com.veltarex.service.bg.schat.conn.ConnTask;
import com.veltarex.service.bg.schat.conn.Connector;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;

import g.api.tools.ghttp.NetworkUtils;

public class ChatService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        stopChat();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startChat();
        // START_STICKY asks the system to recreate the service after it is killed, and each new
        // start command reaches startChat again.
        return START_STICKY;
    }

    // ================ schat process

    private void startChat() {
        Context ctx = this;
        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            ChatUtils.Log("！！！连接失败：网络不通！！！");
            return;
        }
        String uid = ServiceUtil.getLoginData(ctx).uid;
        if (uid == null || uid.equals("")) {
            ChatUtils.Log("！！！连接失败：用户未登录！！！");
            return;
        }
        // This guard stops a second connection from being built while one is open or still being
        // created, so repeated start commands and events do nothing.
        if (connector == null && pending == null) {
            try {
                pending = new ConnTask() {
                    @Override
                    protected void onPostExecute(Connector result) {
                        super.onPostExecute(result);
                        // If stopChat ran, or a newer task replaced this one, before it finished,
                        // the result is stale and is stopped so that no orphan connection stays
                        // open.
                        if (pending != this) {
                            if (result != null) {
                                result.stop();
                            }
                            return;
                        }
                        pending = null;
                        connector = result;
                    }
                };
                pending.execute(ctx, ChatConstant.getSchatHost(), ChatConstant.getSchatQueryString(ctx), uid);
            } catch (Exception e) {
                // Clearing pending through stopChat lets a later startChat try again.
                stopChat();
                e.printStackTrace();
            }
        }
    }

    private void stopChat() {
        // Nulling pending is what makes a still-running task's onPostExecute discard its result.
        pending = null;
        if (connector != null) {
            connector.stop();
            connector = null;
        }
    }

    private Connector connector;

    private ConnTask pending;

    /**
     * EventBus delivers ConnEvents here only between register in onCreate and unregister in
     * onDestroy.
     */
    public void onEvent(ConnEvent event) {
        if (event != null) {
            if (event.connect) {
                startChat();
            } else {
                stopChat();
            }
        }
    }

}
