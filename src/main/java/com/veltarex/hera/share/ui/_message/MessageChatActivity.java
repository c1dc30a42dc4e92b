package com.veltarex.hera.share.ui._message;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.views.BottomInputView;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.bg.schat.receive.ReceiveBean;
import com.veltarex.service.bg.schat.send.SendEvent;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.dr.dao.DaoSession;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageDataBeanDao;
import com.veltarex.service.dr.dao.MessageUserBean;
import com.veltarex.service.dr.dao.MessageUserBeanDao;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.ServiceUtil;

import de.greenrobot.event.EventBus;

import g.api.app.AbsBaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Conversation with one user: the stored messages of the pair, newest at the bottom (pull down for
 * older ones), and the input that sends through the chat connection. Messages stored by the
 * Receiver, incoming or own, show up as they arrive.
 */
public class MessageChatActivity extends AbsBaseActivity {

    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_UNAME = "unickname";
    public static final String EXTRA_UHEADER = "uheader";
    public static final String EXTRA_FUNC = "func";
    public static final String EXTRA_GOODSID = "goodsid";
    public static final String EXTRA_ORDERID = "orderid";

    private static final int PAGE_SIZE = 20;

    BottomInputView inputView;
    ListView messageList;
    private MyPTRRefreshLayout refreshLayout;
    private MessageHeaderBar headerBar;
    private MessageAdapter adapter;
    private Handler handler;

    private LoginResultBean me;
    private String withUid, withName, withHeader;
    private DaoSession session;
    private MessageDataBeanDao dataDao;
    private MessageUserBeanDao userDao;
    /** How many of the newest messages are shown; a pull for history adds a page. */
    private int shownCount = PAGE_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = ServiceUtil.getLoginData(this);
        withUid = getIntent().getStringExtra(EXTRA_UID);
        if (!ServiceUtil.hasLoginData(this) || withUid == null) {
            ServiceUtil.startLogin(this);
            finish();
            return;
        }
        withName = getIntent().getStringExtra(EXTRA_UNAME);
        withHeader = getIntent().getStringExtra(EXTRA_UHEADER);
        session = new DaoHelper(this).getDaoSession();
        dataDao = session.getMessageDataBeanDao();
        userDao = session.getMessageUserBeanDao();
        handler = new Handler();

        setContentView(R.layout.activity_message_chat);
        ((TextView) findViewById(R.id.message_chat_title)).setText(withName);
        findViewById(R.id.message_chat_back).setOnClickListener(new MessageChatBackListener(this));
        headerBar = (MessageHeaderBar) findViewById(R.id.message_chat_header);
        headerBar.setData(getIntent().getStringExtra(EXTRA_FUNC), getIntent().getStringExtra(EXTRA_GOODSID),
                getIntent().getStringExtra(EXTRA_ORDERID));
        refreshLayout = (MyPTRRefreshLayout) findViewById(R.id.message_chat_refresh);
        AppDialog.initRefreshLayout(refreshLayout, this);
        refreshLayout.setPtrHandler(new MessageRefreshHandler(this));
        messageList = (ListView) findViewById(R.id.message_chat_list);
        adapter = new MessageAdapter(this);
        messageList.setAdapter(adapter);
        inputView = (BottomInputView) findViewById(R.id.message_chat_input);
        inputView.setTextSendListener(new MessageSendListener(this));

        EventBus.getDefault().register(this);
        loadMessages();
        // opened without a subject (from the message list): the newest message tells what the chat is about
        if (headerBar.getFunc() == null && adapter.getCount() > 0) {
            headerBar.bind(adapter.getItem(adapter.getCount() - 1));
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            EventBus.getDefault().unregister(this);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A stored message of this conversation (posted by the Receiver) reloads the list.
     */
    public void onEventMainThread(MessageUserBean user) {
        if (withUid.equals(user.getWith_uid()) && me.uid.equals(user.getMy_uid())) {
            handler.post(new MessageReloadTask(this));
        }
    }

    void loadMessages() {
        loadHistory(true, false);
    }

    /**
     * Loads the newest shownCount messages (a page more when fromPull), marks the conversation
     * read and tells the message list about it.
     */
    void loadHistory(boolean scrollToEnd, boolean fromPull) {
        int before = adapter.getCount();
        // the session keeps each row as it first read it: drop those copies, so the rows the
        // Receiver wrote since (newest message, send failures) are read and marked read as they are
        session.clear();
        if (fromPull) {
            shownCount += PAGE_SIZE;
        }
        List<MessageDataBean> newestFirst = ChatUtils.getShowMessageDatasFromDB(dataDao, 1, shownCount, me.uid, withUid);
        LinkedList<MessageDataBean> messages = new LinkedList<MessageDataBean>();
        if (newestFirst != null) {
            for (MessageDataBean message : newestFirst) {
                messages.addFirst(message);
            }
        }
        adapter.setItems(messages);
        adapter.notifyDataSetChanged();
        messageList.setSelection(scrollToEnd ? messages.size() - 1 : messages.size() - before);
        if (fromPull) {
            refreshLayout.refreshComplete();
        }
        MessageUserBean user = ChatUtils.getMessageUserBeanFromDB(userDao, ChatUtils.getAllUid(me.uid, withUid));
        if (user != null && !messages.isEmpty()) {
            ChatUtils.signRead(user, userDao, messages.getLast(), dataDao);
            EventBus.getDefault().post(new MessageEvent(10, user));
        }
    }

    /**
     * Sends the text to the other user, with what the chat is about (the header bar's goods or
     * order, seen from the receiver's side) and the local id that the server's echo replaces.
     */
    void sendInputContent(String text) {
        SendEvent event = new SendEvent(me.uid, me.unickname, me.header, withUid, withName, withHeader);
        event.msg_type = "text";
        event.msg = text;
        event.local_msg_id = ChatUtils.getLocalMsgId();
        ReceiveBean.MsgItemExt ext = new ReceiveBean.MsgItemExt();
        ext.android_local_msg_id = event.local_msg_id;
        if (headerBar.getFunc() != null) {
            ext.func = headerBar.getFuncReverse();
            ext.goodsid = headerBar.getGoodsid();
            ext.orderid = headerBar.getOrderid();
        }
        event.ext = new Gson().toJson(ext);
        event.sendMsgCallBack = new MessageSendCallBack(this);
        EventBus.getDefault().post(event);
    }
}
