/*
 * Exercises the conversation list, the chat screen and the `ChatService` connection through its
 * lifecycle. Robolectric records started services without running them, so `runChat` takes the
 * `ChatService` intent from the app's queue and builds it. A second real SignalR `HubConnection`,
 * logged in as 1002, plays the other user: it sends through the "webchat" hub and collects pushes
 * in `otherGot`. `hubCalls` and `waitCalls` count signalr requests by operation and utoken in
 * `server.calls()`, which lets tests wait for negotiate, poll and abort. `@After` stops both
 * connections.
 */
package com.veltarex.hera.share.ui._message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.transport.LongPollingTransport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltarex.AppConfig;
import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.hera.share.ui._basket.GoodsDetailActivity;
import com.veltarex.hera.share.ui._me.OrderFragment;
import com.veltarex.service.bg.schat.ChatService;
import com.veltarex.service.ui.LoginActivity;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageDataBeanDao;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.PwdCipher;
import g.api.tools.cache.DataCache;
import g.api.tools.storage.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Conversation list, chat with a user, chat kept connected. */
public class MessageJobsTest extends AppTestBase {

    /**
     * Only set once `runChat` has built the service; tests that never call it leave it null.
     */
    private ServiceController<ChatService> chat;
    private HubConnection other;
    private HubProxy otherHub;
    /**
     * Filled from the hub connection's receive callback while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<JsonObject> otherGot = new CopyOnWriteArrayList<>();

    @Before
    public void sounds() {
        // Gives every media source a 60000 ms duration and no preparation delay, so
        // `ShadowMediaPlayer` accepts the notification sound and `isPlaying` can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void hangUp() {
        // Either connection may be missing, depending on what the test started.
        if (other != null) {
            other.stop();
        }
        if (chat != null) {
            chat.destroy();
        }
    }


    /** Runs the chat service MainActivity started, as Android would. */
    private void runChat() {
        Intent started;
        // Other services may have been started first, so intents are skipped until one names
        // `ChatService`; running out of intents fails the test.
        do {
            started = shadowOf(app()).getNextStartedService();
            assertNotNull("ChatService was not started", started);
        } while (!ChatService.class.getName().equals(started.getComponent().getClassName()));
        // Flags 0 and start id 1, as for a first start.
        chat = Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
    }

    /** Starts the app, logs 1001 in and waits until its chat connection polls the hub. */
    private MainActivity online() {
        MainActivity main = startMain();
        login(main, "13800000001", "abc123");
        returnTo(main);
        runChat();
        // The first poll carrying this user's token shows the service's connection is up.
        waitCalls("poll", ServiceUtil.getLoginData(main).utoken, 1);
        return main;
    }

    private List<String> hubCalls(String op, String utoken) {
        List<String> out = new ArrayList<>();
        for (String c : server.calls()) {
            // Ending with "utoken=" + token separates this app's requests from the second
            // client's.
            if (c.startsWith("signalr") && c.contains("/" + op + " ") && c.endsWith("utoken=" + utoken)) {
                out.add(c);
            }
        }
        return out;
    }

    private void waitCalls(String op, String utoken, int count) {
        waitFor(count + " " + op, () -> hubCalls(op, utoken).size() >= count);
    }

    /** Connects 1002 to the hub as a second client that keeps what it receives. */
    private void otherOnline() throws Exception {
        String token = apiLogin("13800000002").get("utoken").getAsString();
        // `true` makes the client use its default path under the socket URL; the access key and
        // token go in the query string, and the logger drops all output.
        other = new HubConnection(AppConfig.getSocketUrl(), "accesskey=" + AppConfig.getAppKey() + "&utoken=" + token, true,
                (message, level) -> { });
        otherHub = other.createHubProxy("webchat");
        otherHub.on("onreciveimmessage", m -> otherGot.add(m.getAsJsonObject()), JsonElement.class);
        // Long polling makes the client's requests show as "poll" calls; `get()` blocks until the
        // connection has started.
        other.start(new LongPollingTransport(other.getLogger())).get();
        waitCalls("poll", token, 1);
    }

    private void otherSends(String text) throws Exception {
        otherSends(text, null);
    }

    private void otherSends(String text, String ext) throws Exception {
        // Invokes the hub's Send to user 1001 as a text message with an optional ext JSON; status
        // "1" means the hub accepted it.
        JsonElement r = otherHub.invoke(JsonElement.class, "Send", "1001", "text", text, ext).get();
        assertEquals("1", r.getAsJsonObject().get("status").getAsString());
    }

    static JsonObject apiLogin(String account) throws Exception {
        // `setDoOutput` makes this a POST of the login JSON with the encrypted password; only the
        // "result" object is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getApiUrl() + "member/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"id\":\"" + account + "\",\"pwd\":\"" + PwdCipher.encrypt("abc123") + "\"}").getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().getAsJsonObject("result");
        }
    }

    static List<MessageDataBean> stored() {
        // Ordered by send time ascending, so the last element is the newest message when send
        // times differ.
        return new DaoHelper(app()).getDaoSession().getMessageDataBeanDao().queryBuilder()
                .orderAsc(MessageDataBeanDao.Properties.Sendtime).list();
    }

    static TextView badge(MainActivity main) {
        // Child 1 of the tab widget is the message tab, whose badge counts unread messages.
        return (TextView) ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).findViewById(R.id.user_badge);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with that text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Fails when no view carries the text; the first match is the one clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        found.get(0).performClick();
        idleFor(0);
    }

    /** Opens a screen's option menu with its button once the screen offers it, and picks the entry at index. */
    static void option(Activity page, int button, int index) {
        ListView[] options = {null};
        // The menu may not be ready on the first click, so the lambda clicks the button again on
        // each poll until the popup's list has more than index entries; the one-element array
        // carries the list out of the lambda.
        waitFor("menu", () -> {
            click(page, button);
            PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
            options[0] = menu == null ? null : (ListView) menu.getContentView().findViewById(R.id.options_lv);
            return options[0] != null && options[0].getAdapter() != null && options[0].getAdapter().getCount() > index;
        });
        options[0].performItemClick(null, index, 0);
        idleFor(0);
    }

    /** The texts a chat shows, sorted. */
    static String shown(ListView messages) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            texts.add(((MessageDataBean) messages.getAdapter().getItem(i)).getMsg());
        }
        // Sorting makes the result independent of the order the list shows messages in.
        Collections.sort(texts);
        return texts.toString();
    }

    static void send(Activity page, String text) {
        type(page, R.id.white_input_bkg, text);
        click(page, R.id.custom_text_button);
    }

    @Test
    public void conversationListBadgeOpenAndDelete() throws Exception {
        MainActivity main = startMain();
        tab(main, 1);
        // Logged out, the message tab leads to the login screen, which is completed here.
        signIn(follow(main), "13800000001", "abc123");
        returnTo(main);
        runChat();
        // The conversation list is the fragment tagged "1".
        MessageFragment list = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(list.isVisible());
        waitCalls("poll", ServiceUtil.getLoginData(main).utoken, 1);
        otherOnline();
        otherSends("你好");
        long second = System.currentTimeMillis() / 1000;
        // Waiting for the next second puts the two messages in different seconds, so their send
        // times order them.
        waitFor("next second", () -> System.currentTimeMillis() / 1000 > second);
        // The ext marks the chat as about order D9002; the chat page later requests that order's
        // detail for its header.
        otherSends("还在吗", "{\"func\":\"share_order_buy\",\"orderid\":\"D9002\"}");
        // Two unread messages show a visible badge reading "2".
        waitFor("badge", () -> badge(main).getVisibility() == View.VISIBLE && "2".equals(badge(main).getText().toString()));
        waitFor("row", () -> list.adapter.getCount() == 1);
        // `list.adapter` has one conversation, which is position 1 of the ListView's own adapter.
        View row = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals("阿贝", text(row, R.id.message_item_name));
        assertEquals("还在吗", text(row, R.id.message_item_content));
        assertEquals("2", text(row, R.id.message_item_unread));

        list.listView.performItemClick(row, 1, 0);
        idleFor(0);
        // Opening the conversation clears the unread count, so the badge hides.
        assertEquals(View.GONE, badge(main).getVisibility());
        Activity chatPage = follow(main);
        assertEquals("阿贝", ((TextView) chatPage.findViewById(R.id.message_chat_title)).getText().toString());
        ListView messages = (ListView) chatPage.findViewById(R.id.message_chat_list);
        assertEquals("你好", ((MessageDataBean) messages.getAdapter().getItem(0)).getMsg());
        assertEquals("还在吗", ((MessageDataBean) messages.getAdapter().getItem(1)).getMsg());
        waitFor("order header", () -> text(chatPage.findViewById(R.id.container), R.id.title).endsWith("蟹仔"));
        assertTrue(server.calls().contains("my/order/detail {\"orderid\":\"D9002\"}"));
        assertTrue("messages hidden", messages.getHeight() > 0);
        long replied = System.currentTimeMillis() / 1000;
        waitFor("next second", () -> System.currentTimeMillis() / 1000 > replied);
        send(chatPage, "在的");
        // The reply is the third stored message; `is_local` turns false once the hub echoes it
        // back.
        waitFor("reply stored", () -> stored().size() == 3 && !stored().get(2).getIs_local());
        destroy(chatPage);
        returnTo(main);
        Supplier<View> firstRow = () -> list.listView.getAdapter().getView(1, null, list.listView);
        waitFor("row shows reply", () -> "在的".equals(text(firstRow.get(), R.id.message_item_content)));
        // The row now shows the reply as its text and no unread messages.
        assertEquals("0", text(firstRow.get(), R.id.message_item_unread));

        tap(firstRow.get(), "删除");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting a conversation after confirming removes its row and every stored message.
        assertEquals(0, list.adapter.getCount());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void chatAboutAnOrderSendsAndReceives() throws Exception {
        MainActivity main = online();
        otherOnline();
        AppDialog.openOrderDetail(main, OrderFragment.OrderType.RECEIVE, "D9002");
        Activity order = follow(main);
        // The first entry of the order screen's menu opens a chat with the other party.
        option(order, R.id.navi_more_imgview, 0);
        Activity page = follow(order);
        assertEquals("阿贝", ((TextView) page.findViewById(R.id.message_chat_title)).getText().toString());
        View header = page.findViewById(R.id.container);
        waitFor("order header", () -> text(header, R.id.title).endsWith("蟹仔"));

        send(page, "还有货吗");
        waitFor("delivered", () -> otherGot.size() == 1);
        JsonObject got = otherGot.get(0);
        assertEquals("还有货吗", got.get("msg").getAsString());
        assertEquals("1001", got.getAsJsonObject("from").get("uid").getAsString());
        // Messages from the order chat carry `share_order_sale` and the order id in `msg_ext`.
        assertEquals("share_order_sale", got.getAsJsonObject("msg_ext").get("func").getAsString());
        assertEquals("D9002", got.getAsJsonObject("msg_ext").get("orderid").getAsString());
        // The input is cleared once the message is sent.
        assertEquals("", ((TextView) page.findViewById(R.id.white_input_bkg)).getText().toString());
        waitFor("echo", () -> stored().size() == 1 && !stored().get(0).getIs_local());
        MessageDataBean mine = stored().get(0);
        // The echo replaces the local record: its server id is stored, and `android_local_msg_id`
        // matches the stored local id.
        assertEquals(got.get("id").getAsString(), mine.getId());
        assertEquals(got.getAsJsonObject("msg_ext").get("android_local_msg_id").getAsString(), mine.getId_local());

        new PreferenceHelper(app()).putBoolean("RECEIVE_MSG_PLAY_SOUND", false);
        otherSends("有的");
        ListView messages = (ListView) page.findViewById(R.id.message_chat_list);
        waitFor("reply shown", () -> shown(messages).equals("[有的, 还有货吗]"));
        // Reaches the service's player through its `connector` and `soundManager` fields.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(chat.get(), "connector"), "soundManager"), "mediaPlayer");
        // With the sound preference off, a received message plays nothing.
        assertFalse(player.isPlaying());
        new PreferenceHelper(app()).putBoolean("RECEIVE_MSG_PLAY_SOUND", true);
        otherSends("包邮");
        waitFor("second reply", () -> messages.getAdapter().getCount() == 3);
        waitFor("notification sound", player::isPlaying);
        // The badge stays hidden while the chat with that user is open.
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    @Test
    public void loggedOutChatOpensLoginThenEmptyMessageIsNotSent() throws Exception {
        // logged out, the chat from a goods detail's header opens the login page
        MainActivity main = startMain();
        AppDialog.openGoodsDetail(main, GoodsDetailActivity.GoodsDetailType.SCAN, "2001");
        Activity detail = follow(main);
        waitFor("detail", () -> detail.findViewById(R.id.option_share) != null
                && detail.findViewById(R.id.option_share).getTag(R.id.share_title) != null);
        click(detail, R.id.option_share);
        Activity loggedOut = follow(detail);
        assertEquals(MessageChatActivity.class, loggedOut.getClass());
        // Logged out, the chat page finishes at once and starts the login page instead.
        assertTrue(loggedOut.isFinishing());
        signIn(follow(loggedOut), "13800000001", "abc123");
        returnTo(main);
        runChat();
        waitCalls("poll", ServiceUtil.getLoginData(main).utoken, 1);

        DataCache.get(app()).putString("is_show_left_slide_arrow", "false");
        AppDialog.openUserHome(main, "1002");
        Activity home = follow(main);
        option(home, R.id.iv_top_back_right, 0);
        Activity page = follow(home);
        assertEquals(MessageChatActivity.class, page.getClass());
        // Without an order the header container stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.container).getVisibility());
        click(page, R.id.custom_text_button);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        // An empty message shows a toast, is not stored and never reaches the hub.
        assertTrue(hubCalls("send", ServiceUtil.getLoginData(main).utoken).isEmpty());
    }

    @Test
    public void chatFollowsLoginServerNetworkAndLogout() throws Exception {
        MainActivity main = startMain();
        // The service runs before login, so exactly one negotiate is expected once the user logs
        // in.
        runChat();
        login(main, "13800000001", "abc123");
        returnTo(main);
        String token = ServiceUtil.getLoginData(main).utoken;
        waitCalls("poll", token, 1);
        assertEquals(1, hubCalls("negotiate", token).size());

        server.dropChat();
        // After the server drops the chat connection, the service negotiates and polls again.
        waitCalls("negotiate", token, 2);
        waitCalls("poll", token, 2);
        otherOnline();
        otherSends("在吗");
        waitFor("badge", () -> badge(main).getVisibility() == View.VISIBLE);
        // After 500 ms of quiet the message must still count once, both in the badge and in
        // storage.
        long quiet = System.currentTimeMillis() + 500;
        waitFor("quiet", () -> System.currentTimeMillis() > quiet);
        assertEquals("1", badge(main).getText().toString());
        assertEquals(1, stored().size());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A broadcast with no active network makes the service abort its connection; restoring the
        // network makes it negotiate and poll a third time.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitCalls("abort", token, 1);
        shadowOf(cm).setActiveNetworkInfo(up);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitCalls("negotiate", token, 3);
        waitCalls("poll", token, 3);

        // once the token is refreshed (by the order header's request), the hub refuses this
        // connection's sends: the user is told, the message is marked failed and login opens
        server.expireTokens();
        AppDialog.startChat(main, "1002", "阿贝", null, "share_order_buy", null, "D9002");
        Activity page = follow(main);
        // The order header's request returns a refreshed token, so this connection's old token no
        // longer matches.
        waitFor("token refreshed", () -> !token.equals(ServiceUtil.getLoginData(main).utoken));
        send(page, "还在吗");
        waitToast("您需要重新登录");
        waitStarted(page, LoginActivity.class);
        // Takes the login intent off the page's started-activity queue.
        shadowOf(page).getNextStartedActivity();
        BooleanSupplier markedFailed = () -> stored().stream().anyMatch(m -> "还在吗".equals(m.getMsg()) && Boolean.TRUE.equals(m.getIs_local_send_fail()));
        waitFor("marked failed", markedFailed);
        destroy(page);
        // The failed mark is still stored after the page is destroyed.
        assertTrue("mark kept", markedFailed.getAsBoolean());

        tab(main, 4);
        // The Me fragment is tagged "4", and its row tag 23 opens settings.
        main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewWithTag(23).performClick();
        idleFor(0);
        Activity settings = follow(main);
        click(settings, R.id.set_logout_view);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        destroy(settings);
        returnTo(main);
        waitCalls("abort", token, 2);
        // After logout the service aborts the connection and drops its `connector`.
        assertNull(ReflectionHelpers.getField(chat.get(), "connector"));
    }
}
