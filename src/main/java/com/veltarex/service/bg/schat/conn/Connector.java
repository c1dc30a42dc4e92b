/*
 * Wraps one SignalR hub connection for chat. The constructor builds a Receiver, a Sender, a
 * notification sound and a preference reader, opens the connection, and creates the "webchat" hub
 * proxy. Each successful start, including the restarts after a first-start error or a close, calls
 * InitListeners. InitListeners registers the hub handlers once and routes incoming messages to the
 * Receiver, which may play a sound. stop releases the sender and nulls con, which the error and
 * close callbacks check so they stop restarting after a deliberate stop.
 */
package com.veltarex.service.bg.schat.conn;

import android.content.Context;

import com.veltarex.R;
import com.veltarex.service.bg.schat.ChatConstant;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.receive.Receiver;
import com.veltarex.service.bg.schat.receive.ReceiveBean.ImMsgBean;
import com.veltarex.service.bg.schat.receive.ReceiveBean.MsgItemUser;
import com.veltarex.service.bg.schat.send.Sender;
import com.veltarex.service.util.SoundPlayer;

import g.api.tools.storage.PreferenceHelper;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;

public class Connector {
    HubConnection con;
    HubProxy hub;
    Receiver receiver;
    private Sender sender;
    SoundPlayer soundManager;
    PreferenceHelper preferences;

    public Connector(Context context, String url, String query, String uid) {
        receiver = new Receiver(context, uid);
        sender = new Sender(context, Connector.this);

        soundManager = new SoundPlayer(context);
        soundManager.loadSound(R.raw.client_notify);
        preferences = new PreferenceHelper(context);

        con = new HubConnection(url, query, true, new Logger() {

            @Override
            public void log(String message, LogLevel level) {
                // connection logging is discarded
            }
        });
        hub = con.createHubProxy(ChatConstant.getSchatHubName());

        // start() is asynchronous: InitListeners runs only after the connection succeeds, and a
        // failed first start goes to onError.
        con.start().done(new Action<Void>() {

            @Override
            public void run(Void obj) throws Exception {
                InitListeners();
            }
        }).onError(new ErrorCallback() {

            @Override
            public void onError(Throwable error) {
                ChatUtils.Log("！！！连接断开！！！--->");
                ChatUtils.LogError(new Exception(error));
                // After a failed first start, one more start is tried unless stop has already
                // nulled con; that retry has no error callback of its own.
                if (con != null) {
                    con.start().done(new Action<Void>() {
                        @Override
                        public void run(Void arg0) throws Exception {
                            InitListeners();
                        }
                    });
                }
            }
        });
        // reconnect whenever the connection is closed
        con.closed(new Runnable() {
            @Override
            public void run() {
                // This runs each time the connection closes. Because stop nulls con before calling
                // c.stop(), a deliberate stop sees null here and does not reconnect.
                if (con != null) {
                    con.start().done(new Action<Void>() {
                        @Override
                        public void run(Void arg0) throws Exception {
                            InitListeners();
                        }
                    }).onError(new ErrorCallback() {

                        @Override
                        public void onError(Throwable error) {
                            ChatUtils.Log("！！！连接断开！！！--->");
                            ChatUtils.LogError(new Exception(error));
                        }
                    });
                }
            }
        });
    }

    private boolean listening;

    public void InitListeners() {
        ChatUtils.Log("！！！已连接！！！--->");
        // the hub keeps its handlers across reconnects; adding them again would store each message twice
        if (listening) {
            return;
        }
        // The flag is set before the registering thread starts, so a restart that calls
        // InitListeners while that thread is still running also returns early.
        listening = true;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // hub is null once stop has run, so a registering thread that starts late skips
                // the registration.
                if (hub != null) {
                    // receive chat message
                    hub.on("onreciveimmessage", new SubscriptionHandler1<ImMsgBean>() {
                        @Override
                        public void run(ImMsgBean msg) {
                            ChatUtils.LogReceiveData(msg.toString());
                            receiver.receive(msg, false, false);
                            // The sound plays only for messages not sent by this user, and only
                            // when the RECEIVE_MSG_PLAY_SOUND preference is true; it defaults to
                            // true when unset.
                            if (msg != null && !msg.fromme && preferences.getBoolean("RECEIVE_MSG_PLAY_SOUND", true))
                                soundManager.playIfRingerNormal();
                        }
                    }, ImMsgBean.class);
                    hub.on("onerror", new SubscriptionHandler2<Integer, String>() {
                        @Override
                        public void run(Integer code, String msg) {
                            ChatUtils.LogReceiveError("onerror - " + code.toString() + "&" + msg);
                        }
                    }, Integer.class, String.class);
                    hub.on("onuserchange", new SubscriptionHandler2<Integer, MsgItemUser>() {
                        @Override
                        public void run(Integer code, MsgItemUser user) {
                            ChatUtils.LogReceiveData("onuserchange - " + code.toString() + "&" + user.unickename + "__" + user.uid + "__" + user.uname + "__" + user.uheader);
                        }
                    }, Integer.class, MsgItemUser.class);
                }
            }
        };
        new Thread(run).start();
    }


    public void stop() {
        ChatUtils.Log("！！！连接断开！！！--->");
        try {
            // The sender is released first; every step here is null-checked, so calling stop twice
            // is harmless.
            if (sender != null) {
                sender.recycle();
                sender = null;
            }
            if (con != null) {
                HubConnection c = con;
                // con is nulled before c.stop() so the close and error callbacks, which test con,
                // do not start the connection again.
                con = null;
                c.stop();
            }
            hub = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns null after stop.
     */
    public HubProxy getHub() {
        return hub;
    }

    public Receiver getReceiver() {
        return receiver;
    }
}
