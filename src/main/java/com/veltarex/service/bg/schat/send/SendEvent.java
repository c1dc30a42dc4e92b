/*
 * Describes one outgoing chat message. Sender receives it from the EventBus, and
 * Receiver.receiveLocal stores it.
 */
package com.veltarex.service.bg.schat.send;

public class SendEvent {
    public String from_uid;
    public String from_unickename;
    public String from_uheader;
    public String to_uid;
    public String to_unickename;
    public String to_uheader;
    public String msg_type;
    public String msg;
    public SendCallBack sendMsgCallBack;
    /**
     * Id of the provisional local row; retries and failure reports reuse it so Receiver replaces
     * that row.
     */
    public String local_msg_id;
    /**
     * Set by Sender when sending fails, before the event is stored again.
     */
    public boolean is_local_send_fail = false;
    public String ext;

    public SendEvent(String from_uid, String from_unickename, String from_uheader,
                     String to_uid, String to_unickename, String to_uheader) {
        this.from_uid = from_uid;
        this.from_unickename = from_unickename;
        this.from_uheader = from_uheader;
        this.to_uid =to_uid;
        this.to_unickename =to_unickename;
        this.to_uheader =to_uheader;
    }

    /**
     * Copies every field, sharing the callback by reference; a null source leaves all fields at
     * their defaults.
     */
    public SendEvent (SendEvent se) {
        if (se != null) {
            from_uid = se.from_uid;
            from_unickename = se.from_unickename;
            from_uheader = se.from_uheader;
            to_uid = se.to_uid;
            to_unickename = se.to_unickename;
            to_uheader = se.to_uheader;
            msg_type = se.msg_type;
            msg = se.msg;
            sendMsgCallBack = se.sendMsgCallBack;
            local_msg_id = se.local_msg_id;
            is_local_send_fail = se.is_local_send_fail;
            ext = se.ext;
        }
    }
}
