/*
 * Static helpers shared by the chat code. They cover debug-only logging and the key strings for
 * conversations and messages. They also cover greenDAO lookups, deletes and paged reads of stored
 * messages, and read marking. A short-lived cache holds push data, and connect or disconnect
 * requests reach ChatService as ConnEvents on the default EventBus. Conversation rows are found by
 * the all_uid key that getAllUid builds.
 */
package com.veltarex.service.bg.schat;

import android.content.Context;
import android.util.Log;

import com.veltarex.service.bg.schat.conn.ConnEvent;
import com.veltarex.service.bg.schat.receive.ReceiveBean.MsgItemExt;
import com.veltarex.service.bg.schat.send.SendEvent;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageDataBeanDao;
import com.veltarex.service.dr.dao.MessageUserBean;
import com.veltarex.service.dr.dao.MessageUserBeanDao;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.event.EventBus;

import g.api.app.AbsBaseApplication;
import g.api.tools.GenericTypeUtils;
import g.api.tools.cache.DataCache;

import java.util.Calendar;
import java.util.List;

public class ChatUtils {

    public static void LogSendData(SendEvent event) {
        // Every log helper here writes only when AbsBaseApplication.debugMode is on.
        if (event != null && AbsBaseApplication.debugMode) {
            Log.e("msg-send->>>>>",
                    event.to_uid + "," + event.msg_type + "," + event.msg + " ###############################################################################");
        }
    }

    public static void LogSendCallBackData(String data) {
        if (AbsBaseApplication.debugMode && data != null) {
            // Carriage returns, newlines and spaces are removed so a multi-line payload logs on
            // one line; this also strips spaces inside message text, so "a b\n" logs as "ab".
            data = data.replaceAll("\\r", "");
            data = data.replaceAll("\\n", "");
            data = data.replaceAll(" ", "");
            Log.e("msg-send-callback->>>>", data);
        }
    }

    public static void LogReceiveData(String data) {
        if (AbsBaseApplication.debugMode && data != null) {
            data = data.replaceAll("\\r", "");
            data = data.replaceAll("\\n", "");
            data = data.replaceAll(" ", "");
            Log.e("msg-receive->>>>", data);
        }
    }

    public static void LogError(Exception e) {
        if (AbsBaseApplication.debugMode) {
            Log.e("msg-error->>>>", e.toString());
        }
    }

    public static void LogReceiveError(String data) {
        if (AbsBaseApplication.debugMode) {
            Log.e("msg-receive-error->>>>", data);
        }
    }

    public static void Log(String msg) {
        if (AbsBaseApplication.debugMode) {
            Log.e("msg-log->>>>", msg);
        }
    }

    /**
     * Order matters: ("12","34") gives "12#34", which differs from ("34","12") giving "34#12".
     */
    public static String getAllUid(String from_uid, String with_uid) {
        return from_uid + "#" + with_uid;
    }

    /**
     * Same shape with "$": ("12","34") gives "12$34".
     */
    public static String getMyId(String from_uid, String with_uid) {
        return from_uid + "$" + with_uid;
    }

    /**
     * A single Calendar instant supplies both the seconds-precision date and the millisecond part,
     * so at 14:03:05.042 the id ends "140305%42". Ids are distinct only down to the millisecond.
     */
    public static String getLocalMsgId() {
        Calendar cal = Calendar.getInstance();
        return GenericTypeUtils.formatDate(cal, "yyyyMMddHHmmss") + "%" + cal.getTimeInMillis() % 1000;
    }

    public static MessageUserBean getMessageUserBeanFromDB(MessageUserBeanDao dao, String all_uid) {
        QueryBuilder<MessageUserBean> builder = dao.queryBuilder();
        builder.where(MessageUserBeanDao.Properties.All_uid.eq(all_uid));
        // unique() returns null when no row matches, so callers must null-check.
        return builder.unique();
    }

    public static MessageDataBean getMessageDataBeanFromDB(MessageDataBeanDao dao, String myId) {
        QueryBuilder<MessageDataBean> builder = dao.queryBuilder();
        builder.where(MessageDataBeanDao.Properties.Id.eq(myId));
        return builder.unique();
    }

    public static boolean deleteMessageDataBeanFromDB(MessageDataBeanDao dao,
                                                      String myId) {
        // The method returns true only when a row was found and handed to DaoHelper.delete, and
        // false when nothing matched.
        boolean result = false;
        MessageDataBean data = getMessageDataBeanFromDB(dao, myId);
        if (data != null) {
            DaoHelper.delete(dao, data);
            result = true;
        }
        return result;
    }

    public static boolean deleteMessageUserBeanFromDB(MessageUserBeanDao dao, String all_uid) {
        boolean result = false;
        MessageUserBean user = getMessageUserBeanFromDB(dao, all_uid);
        if (user != null) {
            DaoHelper.delete(dao, user);
            result = true;
        }
        return result;
    }

    public static List<MessageDataBean> getShowMessageDatasFromDB(MessageDataBeanDao dao, int index, int size, String my_uid,
                                                                  String with_uid) {
        // An empty id returns null, not an empty list.
        if (GenericTypeUtils.isEmpty(my_uid) || GenericTypeUtils.isEmpty(with_uid)) {
            return null;
        }
        QueryBuilder<MessageDataBean> builder = dao.queryBuilder();
        builder.where(MessageDataBeanDao.Properties.My_uid.eq(my_uid));
        builder.where(MessageDataBeanDao.Properties.With_uid.eq(with_uid));
        builder.orderDesc(MessageDataBeanDao.Properties.Sendtime);
        // index is a 1-based page number over rows ordered newest first by sendtime. With size 20,
        // index 1 gives offset 0 (rows 1–20) and index 3 gives offset 40 (rows 41–60).
        builder.offset((index - 1) * size);
        builder.limit(size);
        List<MessageDataBean> list = builder.list();
        return GenericTypeUtils.copyList(list);
    }

    /**
     * Marks the message as read and resets the unread count of its conversation.
     */
    public static void signRead(MessageUserBean muser, MessageUserBeanDao dao_muser, MessageDataBean msg, MessageDataBeanDao dao_msg) {
        if (msg == null) {
            return;
        }
        // When the caller has no conversation row, it is looked up by the all_uid key built from
        // the message's from and with uids.
        if (muser == null) {
            String all_uid = getAllUid(msg.getFrom_uid(), msg.getWith_uid());
            muser = getMessageUserBeanFromDB(dao_muser, all_uid);
        }
        // Only the two marks are written, by key: a whole row read earlier would put back what the
        // Receiver has replaced meanwhile (the row's last message, a send's failure mark).
        if (muser != null) {
            // The in-memory field is set as well so the caller's object matches the row the SQL
            // writes.
            muser.setUnread_count(0);
            dao_muser.getDatabase().execSQL("UPDATE MESSAGE_USER_BEAN SET UNREAD_COUNT = 0 WHERE ALL_UID = ?",
                    new Object[]{muser.getAll_uid()});
        }
        if (msg != null) {
            msg.setIs_read(true);
            dao_msg.getDatabase().execSQL("UPDATE MESSAGE_DATA_BEAN SET IS_READ = 1 WHERE MY_ID = ?",
                    new Object[]{msg.getMy_id()});
        }
    }

    public static void savePushData(Context ctx, MsgItemExt data) {
        if (ctx == null || data == null) {
            return;
        }
        // The value 60 is passed to the cache as this entry's keep time. getPushData and
        // removePushData read and clear the same key.
        DataCache.get(ctx).put(ChatConstant.PUSH_CACHE_DATA, data, 60);
    }

    public static MsgItemExt getPushData(Context ctx) {
        if (ctx == null) {
            return null;
        }
        // The cast holds because savePushData is the only writer of this key in this file, and it
        // stores only a MsgItemExt.
        return (MsgItemExt) DataCache.get(ctx).getAsObject(ChatConstant.PUSH_CACHE_DATA);
    }

    public static void removePushData(Context ctx) {
        if (ctx != null) {
            DataCache.get(ctx).remove(ChatConstant.PUSH_CACHE_DATA);
        }
    }

    /**
     * ctx is not used. The event takes effect only while ChatService is created and registered on
     * the default EventBus.
     */
    public static void connChatService(Context ctx, boolean b) {

        EventBus.getDefault().post(new ConnEvent(b));
    }

}
