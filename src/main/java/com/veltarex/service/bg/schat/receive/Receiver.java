/*
 * Persists chat messages into two greenDAO tables: one row per message and one summary row per
 * conversation. It stores both messages the user is sending and messages arriving from the server.
 * receiveLocal turns an outgoing SendEvent into an ImMsgBean and delegates to receive. receive is
 * synchronized, so concurrent calls cannot interleave the read-modify-write of a conversation row.
 * Messages not addressed to or from the owning user are dropped. Provisional local rows are
 * replaced on failure or on server confirmation, and each saved conversation row is posted on the
 * EventBus.
 */
package com.veltarex.service.bg.schat.receive;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.send.SendEvent;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageDataBeanDao;
import com.veltarex.service.dr.dao.MessageUserBean;
import com.veltarex.service.dr.dao.MessageUserBeanDao;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.event.EventBus;

import g.api.tools.ghttp.ValueUtils;

import java.util.Calendar;

public class Receiver {
    private MessageDataBeanDao daoMsg;
    private MessageUserBeanDao daoUser;
    /**
     * May be null at construction, in which case the first message that reaches the owner check
     * fixes it for the rest of this object's life.
     */
    private String my_uid;

    public Receiver(Context context, String my_uid) {
        this.my_uid = my_uid;
        daoMsg = new DaoHelper(context).getDaoSession().getMessageDataBeanDao();
        daoUser = new DaoHelper(context).getDaoSession().getMessageUserBeanDao();
    }

    public void receiveLocal(SendEvent event) {
        if (event == null) {
            return;
        }
        //组合本地消息
        ReceiveBean.ImMsgBean imMsgBean = new ReceiveBean.ImMsgBean();
        imMsgBean.id = event.local_msg_id;
        imMsgBean.msg = event.msg;
        // A null msg on the event throws a NullPointerException here, before anything is stored.
        imMsgBean.msg_len = imMsgBean.msg.length();
        imMsgBean.msg_type = event.msg_type;
        imMsgBean.system = false;
        imMsgBean.fromme = true;
        // Seconds, not milliseconds, so it matches the 600-second gap check in receive.
        imMsgBean.sendtime = Calendar.getInstance().getTimeInMillis() / 1000;
        // Own messages count as read at the moment they are sent.
        imMsgBean.readtime = imMsgBean.sendtime;
        ReceiveBean.MsgItemUser from = new ReceiveBean.MsgItemUser();
        ReceiveBean.MsgItemUser to = new ReceiveBean.MsgItemUser();
        from.uid = event.from_uid;
        from.unickename = event.from_unickename;
        from.uheader = event.from_uheader;
        to.uid = event.to_uid;
        to.unickename = event.to_unickename;
        to.uheader = event.to_uheader;
        imMsgBean.from = from;
        imMsgBean.to = to;
        //msg_ext
        if (event.ext != null) {
            // ext is a JSON string; malformed text makes Gson throw here.
            imMsgBean.msg_ext = new Gson().fromJson(event.ext, JsonElement.class);
        }

        // Always treated as local; the fail flag decides whether an existing row with this id is
        // replaced by a failure row.
        receive(imMsgBean, true, event.is_local_send_fail);
    }

    synchronized public void receive(ReceiveBean.ImMsgBean imMsgBean, boolean isLocalMessage, boolean isSendFail) {
        if (imMsgBean == null) {
            return;
        }
        //过滤系统消息
        if (imMsgBean.fromme && imMsgBean.system) {
            return;
        }
        //对话双方的唯一id
        String from_uid = imMsgBean.from.uid;
        String to_uid = imMsgBean.to.uid;
        String my_uid_in = "";
        String with_uid = "";
        // The owner is the recipient of incoming messages and the sender of outgoing ones, and
        // with_uid is the other party. Example: fromme true, from "a", to "b" gives my_uid_in "a"
        // and with_uid "b".
        if (!imMsgBean.fromme) {
            my_uid_in = to_uid;
        } else {
            my_uid_in = from_uid;
        }
        if (imMsgBean.fromme) {
            with_uid = to_uid;
        } else {
            with_uid = from_uid;
        }
        // all_uid is the key used to find the conversation row below.
        String all_uid = ChatUtils.getAllUid(my_uid_in, with_uid);
        String my_id = ChatUtils.getMyId(my_uid_in, imMsgBean.id);

        //本地用户ID
        if (my_uid == null) {
            my_uid = my_uid_in;
        }
        //判断接收人是否为本用户
        if (!my_uid_in.equals(my_uid)) {
            return;
        }

        //组合消息模型,保存数据库
        MessageDataBean msgDb = new MessageDataBean();
        //如果是发送消息 接收本地消息
        if (isLocalMessage && isSendFail) {
            //发送本地消息失败
            //先删除
            ChatUtils.deleteMessageDataBeanFromDB(daoMsg, imMsgBean.id);
            msgDb.setIs_local_send_fail(true);
        }
        //如果不是本地消息 是服务器返回的ID和本地时同一个ID
        if (!isLocalMessage) {
            if (imMsgBean.msg_ext != null) {
                ReceiveBean.MsgItemExt msgItemExt = new Gson().fromJson(imMsgBean.msg_ext, ReceiveBean.MsgItemExt.class);
                if (msgItemExt != null && msgItemExt.android_local_msg_id != null) {
                    //删除本地消息 收到服务器反馈
                    boolean s = ChatUtils.deleteMessageDataBeanFromDB(daoMsg, msgItemExt.android_local_msg_id);
                    if (s) {
                        msgDb.setId_local(msgItemExt.android_local_msg_id);
                    }
                }
            }
        }

        msgDb.setMy_id(my_id);
        msgDb.setId(imMsgBean.id);
        msgDb.setAppid(imMsgBean.appid);
        msgDb.setMsg(imMsgBean.msg);
        // An absent ext is stored as an empty string, not null.
        msgDb.setMsg_ext(imMsgBean.msg_ext != null ? imMsgBean.msg_ext.toString() : "");
        msgDb.setMsg_type(imMsgBean.msg_type);
        msgDb.setSendtime(imMsgBean.sendtime);
        msgDb.setReadtime(imMsgBean.readtime);
        msgDb.setSystem(imMsgBean.system);
        msgDb.setFromme(imMsgBean.fromme);
        msgDb.setMsg_len(imMsgBean.msg_len);
        msgDb.setMy_uid(my_uid_in);
        msgDb.setWith_uid(with_uid);

        msgDb.setFrom_uid(imMsgBean.from.uid);
        msgDb.setFrom_uname(imMsgBean.from.uname);
        msgDb.setFrom_unickename(imMsgBean.from.unickename);
        msgDb.setFrom_uheader(imMsgBean.from.uheader);

        msgDb.setTo_uid(imMsgBean.to.uid);
        msgDb.setTo_uname(imMsgBean.to.uname);
        msgDb.setTo_unickename(imMsgBean.to.unickename);
        msgDb.setTo_uheader(imMsgBean.to.uheader);

        // Own messages are stored as read; incoming ones as unread.
        msgDb.setIs_read(imMsgBean.fromme);
        msgDb.setIs_local(isLocalMessage);

        //插入二级数据库
        boolean isNewUser = false;
        MessageUserBean groupDb = ChatUtils.getMessageUserBeanFromDB(daoUser, all_uid);
        // The first message of a new conversation always shows its time.
        if (groupDb == null) {
            groupDb = new MessageUserBean();
            isNewUser = true;
            msgDb.setIs_show_time(true);
        } else {
            //10分钟显示一次时间
            if (msgDb.getSendtime() - groupDb.getSendtime() > (1 * 60 * 10)) {
                msgDb.setIs_show_time(true);
            } else {
                msgDb.setIs_show_time(false);
            }
        }

        // Sending a message clears the unread count; each incoming message adds one to the stored
        // count.
        groupDb.setUnread_count(msgDb.getIs_read() ? 0 : ValueUtils.unboxInt(groupDb.getUnread_count()) + 1);
        groupDb.setMsg(msgDb);
        groupDb.setMy_uid(my_uid_in);
        groupDb.setWith_uid(with_uid);
        groupDb.setAll_uid(all_uid);
        groupDb.setMy_id(my_id);
        // Updated after the gap check above, so the next message is compared against this one.
        groupDb.setSendtime(imMsgBean.sendtime);

        //数据库插入或者更新数据
        DaoHelper.insert(daoMsg, msgDb);
        if (isNewUser) {
            DaoHelper.insert(daoUser, groupDb);
        } else {
            DaoHelper.update(daoUser, groupDb);
        }
        // The updated conversation row is published so subscribers can refresh their lists.
        EventBus.getDefault().post(groupDb);
    }
}
