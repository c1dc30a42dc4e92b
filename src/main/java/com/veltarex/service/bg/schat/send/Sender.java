/*
 * Sends outgoing chat messages through a SignalR hub. Construction registers the object on the
 * EventBus, so each posted SendEvent reaches onEvent until recycle unregisters it. A message is
 * first stored locally through the connector's Receiver, then sent with the hub's "Send" method. A
 * missing hub, a transport error or a failure status marks the event failed and stores it again,
 * replacing the provisional row. The SendCallBack reports each outcome.
 */
package com.veltarex.service.bg.schat.send;

import android.content.Context;

import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.conn.Connector;

import de.greenrobot.event.EventBus;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

public class Sender {

    private Connector connector;

    public Sender(Context context, Connector connector) {
        this.connector = connector;
        EventBus.getDefault().register(this);
    }

    public void recycle() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SendEvent sendEvent) {
        if (sendEvent == null) {
            return;
        }
        ChatUtils.LogSendData(sendEvent);
        // With no connector the event is dropped: nothing is stored and the callback is not
        // called.
        if (connector != null) {
            if (connector.getHub() != null) {
                send(sendEvent, connector.getHub());
            } else {
                // Without a hub no provisional row was stored, so only the failure row is
                // inserted.
                if (sendEvent.sendMsgCallBack != null) {
                    sendEvent.sendMsgCallBack.onResult(false, false, "网络异常");
                }
                sendEvent.is_local_send_fail = true;
                connector.getReceiver().receiveLocal(sendEvent);
            }
        }
    }

    private void send(final SendEvent sendEvent, HubProxy hub) {
        //接收本地消息
        connector.getReceiver().receiveLocal(sendEvent);

        // Arguments go in the order recipient, type, text, ext, and the reply is deserialized into
        // a SendBean.
        hub.invoke(SendBean.class, "Send", sendEvent.to_uid, sendEvent.msg_type, sendEvent.msg, sendEvent.ext)
                .done(new SendAction(sendEvent))
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(Throwable error) {
                        if (sendEvent.sendMsgCallBack != null) {
                            sendEvent.sendMsgCallBack.onResult(false, false, "网络异常");
                        }
                        sendEvent.is_local_send_fail = true;
                        connector.getReceiver().receiveLocal(sendEvent);
                    }
                });
    }

    /**
     * Maps the hub reply to a result. Status "-1" or "-100" gives onResult(false, false, message),
     * and "-2" gives onResult(false, true, message); both also store a failure row. A null status
     * throws inside the try, giving onResult(false, false, null) plus a failure row. A null reply
     * or any other status counts as success.
     */
    final void sendResultCallBack(SendBean sb, SendEvent sendEvent)  {
        SendCallBack callback = sendEvent.sendMsgCallBack;
        try {
            if (sb != null) {
                //发送失败，重新登录
                if (sb.status.equals("-1") || sb.status.equals("-100")) {
                    if (sendEvent.sendMsgCallBack != null) {
                        sendEvent.sendMsgCallBack.onResult(false, false, "发送失败了，您需要重新登录");
                    }
                    sendEvent.is_local_send_fail = true;
                    connector.getReceiver().receiveLocal(sendEvent);
                    return;
                }
                //发送失败，需要重新登录
                if (sb.status.equals("-2")) {
                    if (callback != null) {
                        callback.onResult(false, true, "您需要重新登录");
                    }
                    sendEvent.is_local_send_fail = true;
                    connector.getReceiver().receiveLocal(sendEvent);

                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, false, null);
            }
            sendEvent.is_local_send_fail = true;
            connector.getReceiver().receiveLocal(sendEvent);
            return;
        }
        // Reached for a null reply or any status other than the three failure codes.
        if (callback != null) {
            callback.onResult(true, false, null);
        }
    }

    /**
     * Completion handler for the hub call; it logs the raw reply and passes it to
     * sendResultCallBack with the originating event.
     */
    public class SendAction implements Action<SendBean> {

        private SendEvent sendEvent;

        public SendAction(SendEvent sendEvent) {
            this.sendEvent = sendEvent;
        }

        @Override
        public void run(final SendBean sb) {
            ChatUtils.LogSendCallBackData(String.valueOf(sb));
            sendResultCallBack(sb, sendEvent);
        }
    }

}
